/*
 * Builds a Goods from the first seeded goods row and starts ImageGoodsActivity through its helper.
 * The intent is written to a Parcel and read back, so the page receives the goods as it would from
 * a real launch. The page title must then show the goods name.
 */
package com.peldetia.www.top6000.ui.imageBank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.model.Goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageGoodsTest {

    @Test
    public void goodsPageShowsTheGoodsItWasOpenedWith() {
        Map<String, Object> g = TestApplication.server.records("goods").get(0);
        Goods goods = new Goods();
        // The id may come back as Integer or Long from the map, so it is read through Number.
        goods.setId(((Number) g.get("id")).longValue());
        goods.setName((String) g.get("name"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGoodsActivity.start(host, goods);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageGoodsActivity.class.getName(), next.getComponent().getClassName());
        Parcel p = Parcel.obtain();
        // Writing the intent, rewinding to position 0 and reading it back makes the goods extra
        // survive only if it can be parcelled; without the rewind createFromParcel would read from
        // the end.
        next.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(p);
        // recycle returns the Parcel to the pool once the copy has been made.
        p.recycle();
        ImageGoodsActivity page = Robolectric.buildActivity(ImageGoodsActivity.class, delivered).setup().get();
        assertEquals(g.get("name"), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
