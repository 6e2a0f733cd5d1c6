/*
 * A dialog that asks for a star rating and reacts to it. A Builder collects texts, colors, an
 * icon, a threshold, a store link and a feedback listener. build passes the builder itself to the
 * private constructor, and onCreate copies its values into the dialog_rating layout when the
 * dialog is first shown. A rating at or above the threshold opens the store link, and a lower one
 * swaps the rating section for a feedback form. Three actions store a flag in shared preferences
 * and close the dialog: a high rating, the negative button, and a non-blank submission. The other
 * buttons only close it.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.R;

/**
 * Asks for a rating: enough stars open the store page, fewer turn the dialog into a feedback form.
 */
public class RatingDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
    /**
     * Read in onCreate and on each rating or click, so its values must be set before show.
     */
    private Builder builder;
    private EditText edtFeedback;

    private RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate and setContentView, because window features must be
        // set before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        ((ImageView) findViewById(R.id.imgIcon)).setImageDrawable(builder.icon);
        setText(R.id.tvTitle, builder.title, builder.titleTextColor);
        setText(R.id.btnPositive, builder.positiveButtonText, builder.positiveButtonTextColor);
        setText(R.id.btnNegative, builder.negativeButtonText, builder.negativeButtonTextColor);
        // A color of 0 means the layout's own text color is kept, so the form texts get no color
        // here.
        setText(R.id.tvFormTitle, builder.formTitle, 0);
        setText(R.id.btnSubmit, builder.formSubmitText, 0);
        setText(R.id.btnCancel, builder.formCancelText, 0);
        edtFeedback = findViewById(R.id.edtFeedback);
        edtFeedback.setHint(builder.formHint);
        RatingBar rbRating = findViewById(R.id.rbRating);
        // ratingBarColor must hold a color resource id; unlike the text colors it is passed to
        // getColor with no 0 check.
        rbRating.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), builder.ratingBarColor)));
        rbRating.setOnRatingBarChangeListener(this);
        // All four buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btnPositive, R.id.btnNegative, R.id.btnSubmit, R.id.btnCancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void setText(int id, String text, int colorRes) {
        TextView textView = findViewById(id);
        textView.setText(text);
        if (colorRes != 0) textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Example with threshold 3: three stars open the store and store the flag, while two stars
        // swap in the form. Ratings set in code also fire this listener, because fromUser is not
        // checked.
        if (rating >= builder.threshold) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
            rated();
        } else {
            findViewById(R.id.lnlRating).setVisibility(View.GONE);
            findViewById(R.id.lnlForm).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Negative stores the flag and closes. Submit needs text first. Positive and Cancel reach
        // the else branch and only dismiss, which leaves the flag unset.
        if (v.getId() == R.id.btnNegative) {
            rated();
        } else if (v.getId() == R.id.btnSubmit) {
            String feedback = edtFeedback.getText().toString();
            // Input that is empty or only whitespace is ignored: the form stays open, nothing is
            // sent and no flag is stored.
            if (feedback.trim().isEmpty()) return;
            // ratingDialogFormListener must be set whenever the form can be submitted.
            builder.ratingDialogFormListener.onFormSubmitted(feedback);
            rated();
        } else {
            dismiss();
        }
    }

    /** Stores "rate_app", which lets back leave the main screen, and closes. */
    private void rated() {
        // apply writes to disk in the background, but later reads of these preferences in the same
        // process see the new value at once.
        getContext().getSharedPreferences("pre_ralbevo", Context.MODE_PRIVATE).edit().putBoolean("rate_app", true).apply();
        dismiss();
    }

    /**
     * Each fluent setter stores one value and returns this. build hands this same object, not a
     * copy, to the dialog, so setter calls made before onCreate still take effect.
     */
    public static class Builder {
        private Context context;
        private Drawable icon;
        /**
         * Left at 0, every rating counts as high, including zero stars, because the check is
         * rating >= threshold.
         */
        private float threshold;
        private String title, positiveButtonText, negativeButtonText, formTitle, formHint, formSubmitText, formCancelText, playstoreUrl;
        /**
         * Color resource ids; for the three text colors, 0 keeps the layout's own color.
         */
        private int titleTextColor, positiveButtonTextColor, negativeButtonTextColor, ratingBarColor;
        private RatingDialogFormListener ratingDialogFormListener;

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder positiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder negativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder positiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        public Builder negativeButtonTextColor(int negativeButtonTextColor) {
            this.negativeButtonTextColor = negativeButtonTextColor;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String formSubmitText) {
            this.formSubmitText = formSubmitText;
            return this;
        }

        public Builder formCancelText(String formCancelText) {
            this.formCancelText = formCancelText;
            return this;
        }

        public Builder ratingBarColor(int ratingBarColor) {
            this.ratingBarColor = ratingBarColor;
            return this;
        }

        public Builder playstoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener ratingDialogFormListener) {
            this.ratingDialogFormListener = ratingDialogFormListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
