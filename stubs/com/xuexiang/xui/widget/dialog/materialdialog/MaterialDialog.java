package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for XUI's MaterialDialog (com.xuexiang.xui): a title, a custom view or a single-choice
 * list, and negative/positive buttons, built in code. With an onPositive callback the positive
 * button only calls it (the caller dismisses); otherwise it reports the checked list item to the
 * single-choice callback and dismisses.
 */
public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder mBuilder;
    private ListView mList;

    private MaterialDialog(Builder b) {
        super(b.context);
        mBuilder = b;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (b.title != null) {
            TextView title = new TextView(c);
            title.setText(b.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTextColor(0xDE000000);
            title.setPadding(pad, pad, pad, dp(12));
            root.addView(title);
        }
        View content;
        if (b.items != null) {
            mList = new ListView(c);
            mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mList.setAdapter(new ArrayAdapter<>(c, android.R.layout.simple_list_item_single_choice, b.items));
            if (b.selectedIndex >= 0) {
                mList.setItemChecked(b.selectedIndex, true);
            }
            content = mList;
        } else if (b.customView != null && b.wrapInScrollView) {
            ScrollView scroll = new ScrollView(c);
            scroll.addView(b.customView);
            content = scroll;
        } else {
            content = b.customView;
        }
        if (content != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            lp.leftMargin = lp.rightMargin = pad;
            root.addView(content, lp);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (b.negativeText != null) {
            buttons.addView(button(b.negativeText, v -> dismiss()));
        }
        if (b.positiveText != null) {
            buttons.addView(button(b.positiveText, v -> onPositive()));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private void onPositive() {
        // Unlike XUI's MaterialDialog, which by default still sends the checked item to the
        // single-choice callback and then dismisses itself after onPositive runs, this stub does
        // neither once an onPositive callback is set.
        if (mBuilder.onPositive != null) {
            mBuilder.onPositive.onClick(this, DialogAction.POSITIVE);
            return;
        }
        if (mBuilder.singleChoice != null) {
            int which = mList.getCheckedItemPosition();
            if (which != ListView.INVALID_POSITION) {
                mBuilder.singleChoice.onSelection(this, mList.getChildAt(which - mList.getFirstVisiblePosition()), which, mBuilder.items.get(which));
            }
        }
        dismiss();
    }

    private Button button(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private View customView;
        private boolean wrapInScrollView;
        private List<CharSequence> items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoice;
        private SingleButtonCallback onPositive;
        private CharSequence positiveText;
        private CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(Collection<? extends CharSequence> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoice = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder positiveText(int res) {
            this.positiveText = context.getText(res);
            return this;
        }

        public Builder negativeText(int res) {
            this.negativeText = context.getText(res);
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
