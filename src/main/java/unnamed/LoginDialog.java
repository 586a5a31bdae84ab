/*
 * Builds the login form: buttons, username and password fields, a remember checkbox and an error
 * line. It acts as its own TextWatcher to offer email completions. Each edit of the username
 * rebuilds the suggestion list from a fixed list of eight domain suffixes. The back button
 * notifies the DialogCloseListener and closes the dialog, so setCloseListener must be called
 * before back can be pressed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaria.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

public final class LoginDialog extends Dialog implements TextWatcher, View.OnClickListener {
	private DialogCloseListener closeListener;
	private Context context;
	private StringListAdapter suggestAdapter;
	/**
	 * Domain suffixes offered as username completions, filled in the constructor.
	 */
	private List<String> emailSuffixes;
	public Button registerButton;
	public Button loginButton;
	public Button backButton;
	public AutoCompleteTextView usernameInput;
	public EditText passwordInput;
	public CheckBox rememberCheckBox;
	public TextView errorText;

	public LoginDialog(Context context) {
		super(context, Utils.getStyleId(context, "sdk37wanwan_Dialog_Fullscreen"));
		this.context = context;
		setOwnerActivity((Activity)context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(this.context, "sdk37wanwan_login"));
		setCancelable(false);
		backButton = findViewById(Utils.getId(this.context, "sdk37wanwan_topbar_back"));
		loginButton = findViewById(Utils.getId(this.context, "sdk37wanwan_login_btn"));
		registerButton = findViewById(Utils.getId(this.context, "sdk37wanwan_to_register_btn"));
		usernameInput = findViewById(Utils.getId(this.context, "sdk37wanwan_login_username"));
		passwordInput = findViewById(Utils.getId(this.context, "sdk37wanwan_login_password"));
		rememberCheckBox = findViewById(Utils.getId(this.context, "sdk37wanwan_checkbox"));
		errorText = findViewById(Utils.getId(this.context, "sdk37wanwan_login_error_textview"));
		backButton.setOnClickListener(this);

		suggestAdapter = new StringListAdapter(this.context);
		usernameInput.setAdapter(suggestAdapter);
		// A threshold of 1 makes suggestions appear after the first typed character.
		usernameInput.setThreshold(1);
		usernameInput.addTextChangedListener(this);
		emailSuffixes = new ArrayList<String>();
		emailSuffixes.add("@gamepass.example");
		emailSuffixes.add("@sohu.com");
		emailSuffixes.add("@chinaren.com");
		emailSuffixes.add("@sogou.com");
		emailSuffixes.add("@vip.sohu.com");
		emailSuffixes.add("@17173.com");
		emailSuffixes.add("@focus.cn");
		emailSuffixes.add("@game.sohu.com");
	}

	/**
	 * Rebuilds the suggestions on every edit. Without '@', each suffix is appended, so "bob"
	 * yields eight entries. With '@', the text after the first '@' is matched anywhere inside each
	 * suffix, so "bob@com" keeps every suffix containing "com", and "bob@" keeps all eight. Empty
	 * text leaves the list empty.
	 */
	public final void afterTextChanged(Editable editable) {
		String s = editable.toString();
		suggestAdapter.items.clear();
		if (s.length() > 0) {
			String username;
			for (int i = 0; i < emailSuffixes.size(); i++) {
				if (s.contains("@")) {
					// This takes the part after the first '@'; the second '@' of "a@b@c" stays in
					// the matched text.
					username = s.substring(s.indexOf("@") + 1, s.length());
					if (emailSuffixes.get(i).contains(username)) {
						username = s.substring(0, s.indexOf("@")) + emailSuffixes.get(i);
						suggestAdapter.items.add(username);
					}
				} else {
					username = s + emailSuffixes.get(i);
					suggestAdapter.items.add(username);
				}
			}
		}
		suggestAdapter.notifyDataSetChanged();
		// The drop-down is shown even when the list is empty.
		usernameInput.showDropDown();
	}

	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	/**
	 * Only the back button is wired to this listener. The close listener runs before the
	 * dismissal.
	 */
	public final void onClick(View view) {
		if (view.getId() == Utils.getId(context, "sdk37wanwan_topbar_back")) {
			closeListener.onClose();
			dismiss();
		}
	}

	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	public final void setCloseListener(DialogCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	/**
	 * An empty string clears the error line; RegisterClickListener uses it that way.
	 */
	public final void showError(String error) {
		errorText.setText(error);
	}
}
