/*
 * Checks the input handling of the login and registration fragments, each hosted alone in a bare
 * AppCompatActivity. An empty login must show an alert, and the show-password box must toggle
 * masking. The forgot-password link must open a dialog with an email field. A too-short name must
 * be rejected with a single toast and no dialog, and the date-of-birth field must open a date
 * picker. The latest dialog and toast are read from Robolectric's shadows, which are reset between
 * tests.
 */
package com.telbetro.mockro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telbetro.mockro.R;
import com.telbetro.mockro.registration.LoginFragment;
import com.telbetro.mockro.registration.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login and registration slides, hosted in a plain activity (the intro stops earlier, at a hidden service name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationTest {

    /**
     * commitNow adds the fragment synchronously, so its views can be found through the activity as
     * soon as this returns.
     */
    private AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void loginWithEmptyUsernameShowsAlert() {
        AppCompatActivity activity = host(new LoginFragment());
        // Nothing is typed, so the fields hold whatever the layout starts with when login is
        // pressed.
        activity.findViewById(R.id.login_button).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void showPasswordCheckUnmasksAndMasksAgain() {
        AppCompatActivity activity = host(new LoginFragment());
        EditText password = activity.findViewById(R.id.password);
        CheckBox show = activity.findViewById(R.id.password_show_hide);
        show.setChecked(true);
        // A null transformation method means the text is shown in clear. The check relies on the
        // box's change listener running synchronously inside setChecked.
        assertNull(password.getTransformationMethod());
        show.setChecked(false);
        // Unchecking must put a PasswordTransformationMethod back.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordOpensEmailDialog() {
        AppCompatActivity activity = host(new LoginFragment());
        activity.findViewById(R.id.forgot_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The email field is looked up in the dialog's own view tree, not in the activity's.
        assertTrue(dialog.findViewById(R.id.registered_email_id) instanceof EditText);
    }

    @Test
    public void registerRejectsShortNameWithoutConfirmDialog() {
        AppCompatActivity activity = host(new RegisterFragment());
        ((EditText) activity.findViewById(R.id.customer_name)).setText("ab");
        activity.findViewById(R.id.register_button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Null means no dialog of any kind was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dateOfBirthOpensDatePicker() {
        AppCompatActivity activity = host(new RegisterFragment());
        activity.findViewById(R.id.customer_date_of_birth).performClick();
        // The latest dialog must be the platform's DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
