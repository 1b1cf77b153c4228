/*
 * After each edit, enables the Next button only when the trimmed text passes the native group-name
 * check.
 */
package app.group;

import android.text.Editable;

import com.bt.myhlib.widgets.ReadStringWidget;
import com.bt.whw.shared.Jni;

public class NameTextWatcher extends ReadStringWidget.EmptyTextWatcher {

    public final GroupEditFragment fragment;

    public NameTextWatcher(GroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextButton.setEnabled(Jni.myh_validate_string(
                Jni.StringType.STRING_TYPE_GROUP_NAME,
                s.toString().trim()).isValid());
    }
}
