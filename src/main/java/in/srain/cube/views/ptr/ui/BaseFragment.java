/*
 * Empty Fragment subclass that adds nothing to the support Fragment.
 */
package in.srain.cube.views.ptr.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
