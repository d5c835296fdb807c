/*
 * Supplies a random background color picked from a fixed palette of fifteen.
 */
package com.peldetia.www.top6000.model;

import android.graphics.Color;

public class BgColor {
  /**
   * 随机产生一种颜色
   * */
  public static int get( ){
    int color;
    // Math.random() lies in [0, 1), so the expression yields 1 to 15, each about equally likely.
    // The default color serves as a fallback for any value outside that range.
    switch ((int) (Math.random() * 15 + 1)) {

      case 1:
        color = Color.parseColor("#988a22");
        break;
      case 2:
        color = Color.parseColor("#5e9f32");
        break;
      case 3:
        color = Color.parseColor("#e5d99a");
        break;
      case 4:
        color = Color.parseColor("#d5cdc5");
        break;
      case 5:
        color = Color.parseColor("#e4cc96");
        break;
      case 6:
        color = Color.parseColor("#ecbfb2");
        break;
      case 7:
        color = Color.parseColor("#4e4c3a");
        break;
      case 8:
        color = Color.parseColor("#e2d79c");
        break;
      case 9:
        color = Color.parseColor("#5d5744");
        break;
      case 10:
        color = Color.parseColor("#506a5a");
        break;
      case 11:
        color = Color.parseColor("#cfa226");
        break;
      case 12:
        color = Color.parseColor("#2b8ad5");
        break;
      case 13:
        color = Color.parseColor("#caa97f");
        break;
      case 14:
        color = Color.parseColor("#94aa8c");
        break;
      case 15:
        color = Color.parseColor("#9eb1b0");
        break;
      default:
        color = Color.parseColor("#d6c6af");
        break;
    }
    // parseColor turns each six-digit code into a fully opaque color int.
    return color;
  }

}
