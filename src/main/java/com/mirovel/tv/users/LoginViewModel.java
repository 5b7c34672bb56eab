/*
 * Epoxy data-binding model for the login form. It carries the form values and a callbacks object,
 * binds itself into its layout, and turns three text areas into clickable links. bind first runs
 * the superclass binding, then restyles the no-login action, the accept-terms checkbox label and
 * the forgot-password action so their spans call callbacks.onActionClick. The form strings and
 * acceptTerms are written to a Parcel, but listeners and callbacks are not.
 */
package com.mirovel.tv.users;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.forms.CheckboxFieldWidget;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.databinding.ModelLoginBinding;
import com.mirovel.tv.widgets.renderer.Spannables;

public class LoginViewModel extends DataBindingEpoxyModel implements Parcelable {

    @Nullable public View.OnClickListener clickListener;
    @Nullable public EpoxyControllerCallbacks callbacks;

    @Nullable public String email;
    @Nullable public String password;
    @Nullable public String infoText;
    @Nullable public String token;
    public boolean acceptTerms;

    public LoginViewModel() {
        super();
    }

    /**
     * Builds a LoginViewModel_ through its chained setters, so the copy gets the id, email,
     * password, token, acceptTerms, callbacks and click listener. Each of those setters runs on
     * the new model, not on this one.
     */
    @Override public LoginViewModel_ clone() {
        return new LoginViewModel_()
                .id(id())
                .email(email)
                .password(password)
                .token(token)
                .acceptTerms(acceptTerms)
                .callbacks(callbacks)
                .clickListener(clickListener);
    }

    @Override protected int getDefaultLayout() {
        return R.layout.router_login;
    }

    /**
     * Returning false tells Epoxy not to save and restore this model's view state when it is
     * recycled.
     */
    @Override
    public boolean shouldSaveViewState() {
        return false;
    }

    /**
     * Fluent setters return this so that calls can be chained, as clone does.
     */
    public LoginViewModel clickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public LoginViewModel token(String token) {
        this.token = token;
        return this;
    }

    /**
     * Binds this model to binding variable 1, then passes setVariable's found flag to
     * Preconditions.checkArgument with a message naming the viewModel attribute.
     */
    @Override protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        boolean variableSet = viewDataBinding.setVariable(1, this);
        Preconditions.checkArgument(variableSet, String.format(
                "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                "viewModel", getClass().getSimpleName()));
    }

    /**
     * Rewires click handling on every bind. Clicks on the checkbox widget itself go to
     * callbacks.onActionClick with the widget as the argument.
     */
    @Override
    public void bind(DataBindingHolder holder) {
        super.bind(holder);
        ModelLoginBinding binding = (ModelLoginBinding) holder.getDataBinding();
        CheckboxFieldWidget accept = binding.inputAcceptTerms;

        binding.inputAcceptTerms.setOnClickListener(v -> callbacks.onActionClick(accept));
        Context context = binding.getRoot().getContext();
        TextView actionNoLogin  = binding.actionNoLogin;
        // The label's current text from the layout serves as both the full string and the span
        // key, so the entire label becomes one link-colored clickable span.
        String u = actionNoLogin.getText().toString();
        // Clickable spans in a TextView only receive touches when LinkMovementMethod is set.
        actionNoLogin.setMovementMethod(LinkMovementMethod.getInstance());
        actionNoLogin.setText(Spannables.with(u, context)
                .subSpan(u).foregroundRes(u, R.color.color_text_link).clickable(u, v -> callbacks.onActionClick(v)).build()
        );

        // ACCEPT TERMS + LINK
        TextView actionTerms = accept.findViewById(R.id.form_cbox_action);
        actionTerms.setMovementMethod(LinkMovementMethod.getInstance());
        String action_terms = context.getString(R.string.accept_terms1);
        String action_terms_2 = context.getString(R.string.accept_terms2);
        String action_terms_3 = context.getString(R.string.accept_terms3);
        // The three accept_terms1–3 phrases are marked inside the full accept_terms sentence. Each
        // is bolded, link-colored and given a click handler that passes its own terms key string
        // to callbacks.
        String actions = context.getString(R.string.accept_terms);
        int action_terms_start = actions.indexOf(action_terms);
        int action_terms_2_start = actions.indexOf(action_terms_2);
        int action_terms_3_start = actions.indexOf(action_terms);
        // Sets the plain sentence first; the styled version built below then replaces it.
        WidgetUtils.setTextOf(actionTerms, actions);
        actionTerms.setText(Spannables.with(actions, context)
                .subSpan(action_terms).subSpan(action_terms_2).subSpan(action_terms_3)
                .foregroundRes(action_terms, R.color.color_text_link).typeface(action_terms, Typeface.BOLD)
                .foregroundRes(action_terms_2, R.color.color_text_link).typeface(action_terms_2, Typeface.BOLD)
                .foregroundRes(action_terms_3, R.color.color_text_link).typeface(action_terms_3, Typeface.BOLD)
                .clickable(action_terms, v -> callbacks.onActionClick(v, context.getString(R.string.terms_general_key)))
                .clickable(action_terms_2, v -> callbacks.onActionClick(v, context.getString(R.string.terms_privacy_key)))
                .clickable(action_terms_3, v -> callbacks.onActionClick(v, context.getString(R.string.terms_rights_key)))
                .build()
        );

        TextView actionForget  = binding.actionForgetPassword;
        actionForget.setMovementMethod(LinkMovementMethod.getInstance());
        // Same pattern as the no-login action: the existing label text is the span key, so the
        // whole label acts as one link.
        String forgetKey = actionForget.getText().toString();
        actionForget.setText(Spannables.with(forgetKey, context)
                .subSpan(forgetKey).foregroundRes(forgetKey, R.color.color_text_link).clickable(forgetKey, v -> callbacks.onActionClick(v)).build()
        );
    }

    /**
     * Implement Parcelable
     */

    public static final Parcelable.Creator<LoginViewModel> CREATOR = new Parcelable.Creator<LoginViewModel>() {
        @Override
        public LoginViewModel createFromParcel(Parcel source) {
            return new LoginViewModel(source);
        }

        @Override
        public LoginViewModel[] newArray(int size) {
            return new LoginViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes email, password, infoText and token as strings, then acceptTerms as one byte, 1 or 0.
     * The Parcel constructor must read them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.infoText);
        dest.writeString(this.token);
        dest.writeByte(this.acceptTerms ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the five fields back in write order, and any non-zero byte becomes true. Listeners and
     * callbacks are not restored, so they stay null.
     */
    protected LoginViewModel(Parcel in) {
        this.email = in.readString();
        this.password = in.readString();
        this.infoText = in.readString();
        this.token = in.readString();
        this.acceptTerms = in.readByte() != 0;
    }
}
