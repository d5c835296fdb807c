package com.peldetia.www.top6000.utils;

import android.content.DialogInterface;

class Alert$2
  implements DialogInterface.OnClickListener
{
  final DialogInterface.OnClickListener positiveListener;

  Alert$2(Alert alert, DialogInterface.OnClickListener listener)
  {
    positiveListener = listener;
  }
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Dismisses first, then runs the caller's listener. With a null listener the click only closes
    // the dialog.
    Alert.dismiss();
    if (positiveListener != null)
      positiveListener.onClick(dialog, which);
  }
}
