/*
 * Builds the registration form with trimmed getters for its fields and an error line. onClick only
 * acts on the back button, which dismisses the dialog. registerButton is public, and a later
 * setOnClickListener call on it replaces this dialog as its listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaria.sdk.util.Utils;

import java.util.Locale;

public final class RegisterDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private EditText passwordInput;
	private EditText usernameInput;
	private TextView errorText;
	public Button backButton;
	public Button registerButton;

	public RegisterDialog(Context context) {
		super(context, Utils.getStyleId(context, "sdk37wanwan_Dialog_Fullscreen"));
		this.context = context;
		setOwnerActivity((Activity)context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutId(this.context, "sdk37wanwan_register"));
		setCancelable(false);
		backButton = findViewById(Utils.getId(this.context, "sdk37wanwan_topbar_back"));
		registerButton = findViewById(Utils.getId(this.context, "sdk37wanwan_register"));
		usernameInput = findViewById(Utils.getId(this.context, "sdk37wanwan_register_username"));
		passwordInput = findViewById(Utils.getId(this.context, "sdk37wanwan_register_password"));
		errorText = findViewById(Utils.getId(this.context, "sdk37wanwan_register_error_textview"));
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public final void onClick(View view) {
		if (view.getId() == Utils.getId(context, "sdk37wanwan_topbar_back")) {
			dismiss();
		}
	}

	public final String getUsername() {
		return usernameInput.getText().toString().toLowerCase(Locale.getDefault()).trim();
	}

	public final String getPassword() {
		return passwordInput.getText().toString().trim();
	}

	public final void showError(String error) {
		errorText.setText(error);
	}
}
