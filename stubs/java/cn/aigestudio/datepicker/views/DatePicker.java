// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker): a month calendar with previous/
// next month buttons; in SINGLE mode a tapped day is handed to the listener as "yyyy-M-d".
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final TextView title;
    private final GridLayout days;
    private int year, month;
    private DPMode mode = DPMode.MULTIPLE;
    private OnDatePickedListener listener;

    /**
     * Baidu-independent note: AigeStudio's DatePicker also has a (Context, AttributeSet)
     * constructor for use in XML layouts, but this stub can only be built in code.
     */
    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context), next = new Button(context);
        prev.setText("<");
        next.setText(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(prev);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        addView(bar);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shift(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shift(1);
            }
        });
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private void shift(int by) {
        int m = year * 12 + month - 1 + by;
        setDate(m / 12, m % 12 + 1);
    }

    /** Shows the given month (1-12) of the given year. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "-" + month);
        days.removeAllViews();
        String[] week = {"日", "一", "二", "三", "四", "五", "六"};
        for (String w : week) days.addView(cell(w));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) days.addView(cell(""));
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            final String date = year + "-" + month + "-" + d;
            TextView day = cell(String.valueOf(d));
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the library, MULTIPLE mode collects the tapped days and hands them over
                    // as a list through its date-selected listener; in this stub, a tap in any
                    // mode other than SINGLE does nothing.
                    if (mode == DPMode.SINGLE && listener != null) listener.onDatePicked(date);
                }
            });
            days.addView(day);
        }
    }

    private TextView cell(String text) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        v.setLayoutParams(lp);
        return v;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
