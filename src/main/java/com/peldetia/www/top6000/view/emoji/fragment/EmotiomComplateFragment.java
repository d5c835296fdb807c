/*
 * Shows every emotion code from SpanStringUtils plus the delete entry in a seven-column grid. The
 * adapter items are the codes themselves while each cell shows a character, and clicks go to the
 * shared handler, which reads the code back from this adapter.
 */
package com.peldetia.www.top6000.view.emoji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.peldetia.www.top6000.view.emoji.utils.GlobalOnItemClickManagerUtils;
import com.peldetia.www.top6000.view.emoji.utils.SpanStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：所有表情加一个删除键
 */
public class EmotiomComplateFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map keeps insertion order, so the table order is the grid order.
        List<String> codes = new ArrayList<>(SpanStringUtils.EMOTIONS.keySet());
        // The delete entry is appended last, so it is always the final cell.
        codes.add(GlobalOnItemClickManagerUtils.DELETE);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, codes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                String code = getItem(position);
                // Shows the mapped emotion character, or a fixed symbol for the delete entry, in
                // place of the code text the base adapter would show.
                item.setText(GlobalOnItemClickManagerUtils.DELETE.equals(code) ? "\u232B" : SpanStringUtils.EMOTIONS.get(code));
                item.setGravity(Gravity.CENTER);
                return item;
            }
        });
        // That listener reads the code at the clicked position from this adapter, so the items
        // must stay the codes.
        grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener());
        return grid;
    }
}
