/*
 * Shows a tour passed over whole by the caller and books it by id. start() puts both the id and
 * the Serializable Tour into the intent, and getParams reads them back. onCreate fills the
 * picture, title and formatted price only when a Tour came with the intent. The book button opens
 * CreateOrderActivity with the id alone.
 */
package com.peldetia.www.top6000.ui.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityTourDetailsBinding;
import com.peldetia.www.top6000.model.Tour;

/**
 * A tour: its picture, title and price per person (when the caller has them) and the way to book
 * it.
 */
public class TourDetailsActivity extends WActivity<ActivityTourDetailsBinding> {

    private long id;
    private Tour tour;

    public static void start(Context context, long id, Tour tour) {
        Intent starter = new Intent(context, TourDetailsActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("tour", tour);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_tour_details;
    }

    @Override
    public void getParams(Intent intent) {
        // A missing id reads as 0, and that 0 is still passed to CreateOrderActivity on booking.
        id = intent.getLongExtra("id", 0);
        // Null when the caller passed no Tour.
        tour = (Tour) intent.getSerializableExtra("tour");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Tour the views keep their layout defaults, but booking by id still works.
        if (tour != null) {
            getBinding().picture.setImageURI(tour.getImg());
            getBinding().title.setText(tour.getTitle());
            // The price is put into the tour_price format string.
            getBinding().price.setText(getString(R.string.tour_price, tour.getPrice()));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.book) CreateOrderActivity.start(this, id);
    }
}
