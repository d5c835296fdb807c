/*
 * Connects the main tab layout to a Tab1Model: five image views show URLs read from the model, and
 * the other identified views are exposed as typed fields for the screen to wire itself. setModel
 * stores the model, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * When the pending pass runs, executeBindings takes and clears the bits under a lock. If either
 * bit is set, it reads all five URLs and pushes them to the images in one step. Instances come
 * from the static inflate and bind methods, which check the root's layout tag first.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.ui.main.Tab1Model;

public class FragmentTab1Binding extends ViewDataBinding {
        
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids start at 6 because slots 1 to 5 belong to the five image views fed by the model, which
     * have no entry here but are still filled by mapBindings; slot 0 is the root, and the top
     * slot, 19, gives an array size of 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head, 6);
        sViewsWithIds.put(R.id.bar, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.cameraman, 10);
        sViewsWithIds.put(R.id.image_bank, 11);
        sViewsWithIds.put(R.id.model, 12);
        sViewsWithIds.put(R.id.announce, 13);
        sViewsWithIds.put(R.id.mall, 14);
        sViewsWithIds.put(R.id.tab, 15);
        sViewsWithIds.put(R.id.subscription, 16);
        sViewsWithIds.put(R.id.contents, 17);
        sViewsWithIds.put(R.id.empty, 18);
        sViewsWithIds.put(R.id.hint, 19);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout announce;
    @NonNull
    public final org.wb.frame.view.BannerView banner;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout bar;
    @NonNull
    public final android.widget.FrameLayout cameraman;
    @NonNull
    public final android.support.v4.view.ViewPager contents;
    @NonNull
    public final android.widget.FrameLayout empty;
    @NonNull
    public final android.support.design.widget.AppBarLayout head;
    @NonNull
    public final android.widget.TextView hint;
    @NonNull
    public final android.widget.FrameLayout imageBank;
    @NonNull
    public final org.wb.frame.view.CircleIndicator indicator;
    @NonNull
    public final android.widget.FrameLayout mall;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    @NonNull
    public final android.widget.FrameLayout model;
    @NonNull
    public final android.widget.TextView subscription;
    @NonNull
    public final android.support.design.widget.TabLayout tab;
    // variables
    @Nullable
    private Tab1Model mModel;

    public FragmentTab1Binding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The all-bits initializer of mDirtyFlags has already run here, because instance field
        // initializers run right after the super call.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.announce = (android.widget.FrameLayout) bindings[13];
        this.banner = (org.wb.frame.view.BannerView) bindings[8];
        this.bar = (android.support.design.widget.CollapsingToolbarLayout) bindings[7];
        this.cameraman = (android.widget.FrameLayout) bindings[10];
        this.contents = (android.support.v4.view.ViewPager) bindings[17];
        this.empty = (android.widget.FrameLayout) bindings[18];
        this.head = (android.support.design.widget.AppBarLayout) bindings[6];
        this.hint = (android.widget.TextView) bindings[19];
        this.imageBank = (android.widget.FrameLayout) bindings[11];
        this.indicator = (org.wb.frame.view.CircleIndicator) bindings[9];
        this.mall = (android.widget.FrameLayout) bindings[14];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Each image view's tag is cleared after mapping; these five have no public field and are
        // set only by executeBindings.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mboundView5.setTag(null);
        this.model = (android.widget.FrameLayout) bindings[12];
        this.subscription = (android.widget.TextView) bindings[16];
        this.tab = (android.support.design.widget.TabLayout) bindings[15];
        setRootTag(root);
        // Replaces the flags with 0x2 and schedules the first pass; if no model is set by then,
        // that pass hands null to all five image views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1, which does no harm because
                // executeBindings acts on either bit in the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        switch (variableId) {
            // Id 11 is the only variable this layout accepts; any other id falls through to false.
            case 11 :
                setModel((Tab1Model) variable);
                return true;
        }
        return variableSet;
    }

    public void setModel(@Nullable Tab1Model Model) {
        // The reference is stored before the bit is set, so the pass requested below already sees
        // the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change under the same id 11 that setVariable
        // routes here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public Tab1Model getModel() {
        return mModel;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // For example, the constructor followed by setModel gives 0x2 | 0x1 = 0x3; the pass
        // snapshots 0x3 and leaves 0, and 0x3 & 0x3 is nonzero, so all five URLs are read and set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUrl3 = null;
        java.lang.String modelUrl2 = null;
        java.lang.String modelUrl5 = null;
        java.lang.String modelUrl4 = null;
        java.lang.String modelUrl1 = null;
        com.peldetia.www.top6000.ui.main.Tab1Model model = mModel;

        // A null model skips the reads and leaves all five URLs null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.url3
                    modelUrl3 = model.getUrl3();
                    // read model.url2
                    modelUrl2 = model.getUrl2();
                    // read model.url5
                    modelUrl5 = model.getUrl5();
                    // read model.url4
                    modelUrl4 = model.getUrl4();
                    // read model.url1
                    modelUrl1 = model.getUrl1();
                }
        }
        // Uses the same mask as the read block, so images are set exactly when the URLs were just
        // read; each view gets its own URL, 1 through 5.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageURI(modelUrl1);
            this.mboundView2.setImageURI(modelUrl2);
            this.mboundView3.setImageURI(modelUrl3);
            this.mboundView4.setImageURI(modelUrl4);
            this.mboundView5.setImageURI(modelUrl5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentTab1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the parent can supply layout params and receive the view
        // when attachToRoot is true.
        return (FragmentTab1Binding)android.databinding.DataBindingUtil.<FragmentTab1Binding>inflate(inflater, R.layout.fragment_tab1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTab1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_tab1, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTab1Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTab1Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else, including an untagged
        // view, throws with the tag it found.
        if (!"layout/fragment_tab1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTab1Binding(bindingComponent, view);
    }
}
