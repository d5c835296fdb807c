/*
 * Binds one sign-up row to a Person in both directions: the person's name and phone are shown in
 * two EditText views, and text the user types is written back through two inverse listeners. The
 * person is registered as an observable in local slot 0, so its change notifications route through
 * onFieldChange to onChangePerson, set dirty bit 0x1 and cause a rebind. Bit 0x2, set by
 * invalidateAll, also makes executeBindings attach the text watchers. A delete button is found by
 * id and exposed with no binding.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.ui.announce.AnnounceSignUpActivity.Person;

public class ItemAnnounceSignUpBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Puts the delete button's id at slot 3 of the array mapBindings returns, which is how a
        // view with no binding expression is located.
        sViewsWithIds.put(R.id.delete, 3);
    }
    // views
    @NonNull
    public final Button delete;
    private final LinearLayout container;
    private final EditText nameView;
    private final EditText phoneView;
    // variables
    private Person mPerson;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameViewandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of nameView once its watcher is attached; with no person set
        // the typed text is dropped.
        @Override
        public void onChange() {
            // write the edited text back to person.name
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ItemAnnounceSignUpBinding.this.nameView);
            // The field is read once so the null check and the setter act on the same person.
            Person localPerson = ItemAnnounceSignUpBinding.this.mPerson;
            if (localPerson != null) {
                localPerson.setName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener phoneViewandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the name listener for phoneView and setPhone; with no person set the phone text
        // is discarded.
        @Override
        public void onChange() {
            // write the edited text back to person.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ItemAnnounceSignUpBinding.this.phoneView);
            Person localPerson = ItemAnnounceSignUpBinding.this.mPerson;
            if (localPerson != null) {
                localPerson.setPhone(callbackArg_0);
            }
        }
    };

    public ItemAnnounceSignUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, the one setPerson registers the person in.
        super(bindingComponent, root, 1);
        // Four views: the root container at index 0, the two text fields at 1 and 2, and the
        // delete button at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.delete = (Button) bindings[3];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (EditText) bindings[1];
        this.nameView.setTag(null);
        this.phoneView = (EditText) bindings[2];
        this.phoneView.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings attaches both text watchers as well as
        // setting the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any pending 0x1 bit is overwritten, but 0x2 alone still passes every test in
                // executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 13 is accepted and routed to setPerson; other ids return false.
        switch (variableId) {

            // person
            case 13 :
                setPerson((Person) variable);
                return true;
        }
        return false;
    }

    public void setPerson(@Nullable Person Person) {
        // Moves slot 0 to the new person, so the previous one stops reporting changes here and the
        // new one starts; null just empties the slot.
        updateRegistration(0, Person);
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Person getPerson() {
        return mPerson;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, holding the person registered in setPerson.
        switch (localFieldId) {
            case 0 :
                return onChangePerson((Person) object, fieldId);
        }
        return false;
    }
    private boolean onChangePerson(Person Person, int fieldId) {
        // Only fieldId 0 is handled; any other property id returns false, so the base class
        // schedules no rebind for it.
        switch (fieldId) {
            // any property of the person changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class to request a rebind for the bit just set.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step keeps changes that arrive during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mPersonName = null;
        java.lang.String mPersonPhone = null;
        // One read of mPerson keeps both getters on the same person.
        Person localPerson = mPerson;

        // Both fields are refreshed when either bit is set; a null person puts null into both,
        // which shows empty text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (localPerson != null) {
                    // read person.name
                    mPersonName = localPerson.getName();
                    // read person.phone
                    mPersonPhone = localPerson.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, mPersonName);
            TextViewBindingAdapter.setText(this.phoneView, mPersonPhone);
        }
        // Watchers are attached only on a full invalidation; e.g. flags 0x1 give 0x1 & 0x2 = 0, so
        // a person change leaves the existing watchers in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.nameView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneViewandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): person
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemAnnounceSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnnounceSignUpBinding) DataBindingUtil.inflate(inflater, R.layout.item_announce_sign_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnnounceSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.item_announce_sign_up, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAnnounceSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnnounceSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException naming the tag it carries.
        if (!"layout/item_announce_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnnounceSignUpBinding(bindingComponent, view);
    }
}
