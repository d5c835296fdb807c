/*
 * Binds an AnnounceSignUpActivity.Person to a sign-up footer that holds one EditText, in both
 * directions. The person's remarks are written into the field, and each text edit is copied back
 * into the person through an InverseBindingListener. The person is registered as observed field 0,
 * so its change notifications mark the binding dirty just as a call to setPerson does.
 * executeBindings pushes the remarks on any change and installs the text watcher only on a full
 * rebind.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.ui.announce.AnnounceSignUpActivity.Person;

public class AnnounceSignUpFootBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private Person mPerson;
    /**
     * Created once in the constructor and attached to the EditText by executeBindings.
     */
    private InverseBindingListener mboundView1androidTe;
    /**
     * Bit 1 means the person or one of its properties changed, and bit 2 means a full rebind.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AnnounceSignUpFootBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the person, which setPerson registers.
        super(bindingComponent, root, 1);
        // Two-way binding: copies the edited text back into the person's remarks
        this.mboundView1androidTe = new InverseBindingListener() {
            public void onChange() {
                // Runs on each text change; when no person is bound, the text is read and then
                // dropped.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(AnnounceSignUpFootBinding.this.mboundView1);
                boolean personNotNull = false;
                Person person1 = AnnounceSignUpFootBinding.this.mPerson;
                if (person1 != null) {
                    personNotNull = true;
                }
                if (personNotNull) {
                    person1.setRemarks(callbackArg_0);
                }
            }
        };
        // The listener is assigned before mapBindings and invalidateAll, so it already exists when
        // the first executeBindings installs it.
        this.mDirtyFlags = -1;
        // Two slots: the LinearLayout root at 0 and the EditText at 1, both found through their
        // binding tags, which are then cleared.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 13 is the person variable id, the same id that setPerson passes to
            // notifyPropertyChanged.
            case 13:
                setPerson((Person) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPerson(Person person) {
        // Registration comes first, so the binding stops observing the previous person and
        // observes the new one; null only unregisters.
        updateRegistration(0, person);
        this.mPerson = person;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public Person getPerson() {
        return this.mPerson;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePerson((Person) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePerson(Person person, int fieldId) {
        // Field id 0 from the person sets bit 1 and returns true to get a rebind; other field ids
        // return false and change nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        String remarksPerson;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Person person = this.mPerson;
        // A null person gives null remarks, which are still passed to setText below.
        if ((dirtyFlags & 3) == 0 || person == null) {
            remarksPerson = null;
        } else {
            remarksPerson = person.getRemarks();
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: after setPerson(p) with remarks "late", the flags become 1, mask 3 matches
            // and the EditText shows "late"; typing then runs the listener, which writes the new
            // text back to p.
            TextViewBindingAdapter.setText(this.mboundView1, remarksPerson);
        }
        // Only bit 2 attaches the watcher, so it is set on the first bind and after invalidateAll,
        // not on each change of person.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.mboundView1androidTe);
        }
    }

    public static AnnounceSignUpFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AnnounceSignUpFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AnnounceSignUpFootBinding) DataBindingUtil.inflate(inflater, R.layout.announce_sign_up_foot, root, attachToRoot, bindingComponent);
    }

    public static AnnounceSignUpFootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AnnounceSignUpFootBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.announce_sign_up_foot, null, false), bindingComponent);
    }

    public static AnnounceSignUpFootBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged exactly "layout/announce_sign_up_foot_0" is accepted; any other tag,
     * including null, throws a RuntimeException that quotes it.
     */
    public static AnnounceSignUpFootBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/announce_sign_up_foot_0".equals(view.getTag())) {
            return new AnnounceSignUpFootBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
