package com.xuexiang.xui.widget.spinner.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * Stand-in for XUI's EditSpinner (com.xuexiang.xui): an editable text field with a dropdown arrow
 * that offers preset values; picking one puts it into the field.
 */
public class EditSpinner extends LinearLayout {
    private final EditText mEditText;
    private final ListPopupWindow mPopup;
    private ArrayAdapter<String> mItems;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine();
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        arrow.setPadding(pad, pad, pad, pad);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            setText((String) parent.getItemAtPosition(position));
            mPopup.dismiss();
        });
        arrow.setOnClickListener(v -> {
            if (mItems != null && !mItems.isEmpty()) {
                mPopup.show();
            }
        });
    }

    /** 0 removes the field's background. */
    public void setBackgroundSelector(int resId) {
        mEditText.setBackgroundResource(resId);
    }

    public void setText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.length());
    }

    public void setItems(List<String> items) {
        mItems = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
        mPopup.setAdapter(mItems);
    }

    public String getText() {
        return mEditText.getText().toString();
    }
}
