package com.peldetia.www.top6000.utils;

import android.content.DialogInterface;

class Alert$1
  implements DialogInterface.OnClickListener
{
  Alert$1(Alert alert)
  {
  }
  /**
   * Every click just dismisses the dialog. The Alert argument is never kept.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Alert.dismiss();
  }
}
