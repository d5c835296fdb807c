/*
 * Binds a sign-up header layout to two variables: an Announce that fills the logo, title and
 * start-time views, and an AnnounceSignUpActivity.Person whose name, phone and code fill three
 * EditTexts and whose hint labels the button. Edits in the EditTexts flow back into the Person.
 * Setters and observed Person changes OR bits into mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the instance lock and refreshes only the
 * views whose mask matches. The text watchers are attached only on a full rebind, so invalidateAll
 * (run by the constructor) must happen before edits reach the Person.
 */
package com.peldetia.www.top6000.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.ui.announce.AnnounceSignUpActivity;

public class AnnounceSignUpHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final SimpleDraweeView logo;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView startTimeView;
    private final EditText nameEdit;
    /**
     * Copies the name field's current text into the bound Person on each edit; with no Person set,
     * typing changes only the view.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameEdit);
            AnnounceSignUpActivity.Person person = mPerson;
            boolean personNotNull = person != null;
            if (personNotNull) {
                person.setName(text);
            }
        }
    };
    private final EditText phoneEdit;
    /**
     * Same write-back as nameWatcher, but into the Person's phone.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            AnnounceSignUpActivity.Person person = mPerson;
            boolean personNotNull = person != null;
            if (personNotNull) {
                person.setPhone(text);
            }
        }
    };
    private final EditText codeEdit;
    /**
     * Same write-back as nameWatcher, but into the Person's code.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeEdit);
            AnnounceSignUpActivity.Person person = mPerson;
            boolean personNotNull = person != null;
            if (personNotNull) {
                person.setCode(text);
            }
        }
    };
    private final Button sendButton;

    /**
     * The Person is registered for observation in slot 0, so its property notifications arrive
     * through onFieldChange.
     */
    private AnnounceSignUpActivity.Person mPerson;
    /**
     * The Announce is never registered, so changes inside the same object show only after setData
     * or invalidateAll.
     */
    private Announce mData;
    /**
     * Bits: 0x1 means the Person was replaced or all its properties changed, 0x2 means the
     * Announce was replaced, 0x4 means Person property id 8 changed, and 0x8 asks for a full
     * rebind. The constructor's invalidateAll replaces the -1 start value with 0x8.
     */
    private long mDirtyFlags = -1;

    public AnnounceSignUpHeadBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setPerson fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);

        // Indexes 0 to 7 map to the views cast below; each found view then has its binding tag
        // cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.logo = (SimpleDraweeView) bindings[1];
        this.logo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.startTimeView = (TextView) bindings[3];
        this.startTimeView.setTag(null);
        this.nameEdit = (EditText) bindings[4];
        this.nameEdit.setTag(null);
        this.phoneEdit = (EditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.codeEdit = (EditText) bindings[6];
        this.codeEdit.setTag(null);
        this.sendButton = (Button) bindings[7];
        // Unlike the other views, the button gets a fixed tag string instead of null.
        this.sendButton.setTag("send_msg_code");
        // Ties the root view to this binding instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone redraws everything, because 0x8 is part of every mask
            // executeBindings tests (0xd, 0x9, 0xa and 0x8).
            mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                setPerson((AnnounceSignUpActivity.Person) variable);
                return true;
            case 3:
                setData((Announce) variable);
                return true;
        }
        return false;
    }

    public void setPerson(AnnounceSignUpActivity.Person person) {
        // Swaps the object observed in slot 0, so notifications from a previous Person stop and
        // those from the new one start.
        updateRegistration(0, person);
        this.mPerson = person;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn the variable changed; requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public AnnounceSignUpActivity.Person getPerson() {
        return mPerson;
    }

    public void setData(Announce Data) {
        // Only bit 0x2 is set, which repaints the logo, title and start time but none of the
        // Person views.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public Announce getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the Person) is registered. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangePerson((AnnounceSignUpActivity.Person) object, fieldId);
        }
        return false;
    }

    private boolean onChangePerson(AnnounceSignUpActivity.Person Person, int fieldId) {
        // fieldId 0 means every Person property may have changed, so bit 0x1 refreshes name,
        // phone, code and hint. fieldId 8 sets only 0x4, which re-reads just the hint. Any other
        // property id returns false and triggers nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock the setters use means a change
        // arriving mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String personHint = null;
        AnnounceSignUpActivity.Person person = mPerson;
        java.lang.String personCode = null;
        java.lang.String personName = null;
        java.lang.String personPhone = null;
        java.lang.String dataLogo = null;
        java.lang.String dataStartTimeString = null;
        java.lang.String dataTitle = null;
        com.peldetia.www.top6000.model.Announce data = mData;

        // Example: a Person property-8 change leaves flags at 0x4. 0x4 & 0xd is nonzero, so the
        // hint is read, while 0x4 & 0x9 is 0, so name, phone and code are not re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null Person, every Person string stays null and the views below are set from
            // null.
            if (person != null) {
                // read person.hint
                personHint = person.getHint();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (person != null) {
                    // read person.code
                    personCode = person.getCode();
                    // read person.name
                    personName = person.getName();
                    // read person.phone
                    personPhone = person.getPhone();
                }
            }
        }
        // 0xa covers a new Announce (0x2) and a full rebind (0x8). A null Announce leaves the
        // logo, title and start time null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (data != null) {
                // read data.logo
                dataLogo = data.getLogo();
                // read data.startTimeString
                dataStartTimeString = data.getStartTimeString();
                // read data.title
                dataTitle = data.getTitle();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.logo.setImageURI(dataLogo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeView, dataStartTimeString);
        }
        // On the first bind the EditTexts get their values before the watchers below are attached,
        // so those initial values are not written back through the watchers.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, personName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, personPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, personCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only bit 0x8 reaches this branch, so the watchers are attached on the constructor's
            // bind and on later invalidateAll calls, not on ordinary variable changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
        }
        // The button text follows the Person hint and is refreshed by bit 0x1, 0x4 or 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendButton, personHint);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default. The parentless form inflates
     * the layout and then goes through bind's tag check.
     */
    public static AnnounceSignUpHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AnnounceSignUpHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AnnounceSignUpHeadBinding)DataBindingUtil.inflate(inflater, R.layout.announce_sign_up_head, root, attachToRoot, bindingComponent);
    }
    public static AnnounceSignUpHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AnnounceSignUpHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.announce_sign_up_head, null, false), bindingComponent);
    }
    public static AnnounceSignUpHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AnnounceSignUpHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag string is accepted; any other view throws a
        // RuntimeException before the constructor casts anything.
        if (!"layout/announce_sign_up_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnnounceSignUpHeadBinding(bindingComponent, view);
    }
    static {
        // This layout has no included layouts and no extra id-only views.
        sIncludes = null;

        sViewsWithIds = null;

    }
}
