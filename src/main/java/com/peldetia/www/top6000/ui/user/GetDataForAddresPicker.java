package com.peldetia.www.top6000.ui.user;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the three levels of the address picker (province, city, district) from assets/province.json.
 */
public class GetDataForAddresPicker {
    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }

    public static void initData(Context context, ArrayList<String> provinces, ArrayList<ArrayList<String>> cities,
                                ArrayList<ArrayList<ArrayList<String>>> areas) {
        Province[] data;
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("province.json"), "UTF-8")) {
            data = new Gson().fromJson(reader, Province[].class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (Province p : data) {
            provinces.add(p.name);
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            for (City c : p.city) {
                cityNames.add(c.name);
                cityAreas.add(c.area == null || c.area.isEmpty() ? new ArrayList<>(java.util.Collections.singletonList(""))
                        : new ArrayList<>(c.area));
            }
            cities.add(cityNames);
            areas.add(cityAreas);
        }
    }
}
