/*
 * Walks the money-transfer screens against the server HostBase starts: remitter search, adding a
 * beneficiary with a bank choice and account validation, and deleting one through an OTP. These
 * screens read the login and the chosen remitter from static AppController fields, so each test
 * sets them first. The OTP is taken from standard output, captured while the delete is requested.
 */
package com.TORMEZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.TORMEZO.activity.AddBeneficiaryActivity;
import com.TORMEZO.activity.BeneficiryDeleteVefiryActivity;
import com.TORMEZO.activity.DMRActivity;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.web_service.model.GetDownBankDetailsResponseBean;
import com.TORMEZO.web_service.model.GetRemitterDetailsResponseBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest extends HostBase {

    /** As the home screen leaves them for the transfer screens. */
    @Before
    public void loggedInAsTheSeedMember() {
        // Static fields outlive a test, so before each test the login is set to the seed member
        // and the remitter is reset to null.
        AppController.loginId = "9876543210";
        AppController.loginPassword = "4321";
        AppController.remitterBean = null;
    }

    /** The question dialog on show, if its message holds text. */
    private static boolean asked(String text) {
        // Only the latest dialog is checked; a dialog that is not an AlertDialog, or is already
        // closed, counts as not asking.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                && ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(text);
    }

    @Test
    public void remitterSearchListsBeneficiariesOrShowsTheMessage() {
        DMRActivity activity = Robolectric.buildActivity(DMRActivity.class).setup().get();
        type(activity, R.id.edt_RemitterMobile, "9111111111");
        // An unknown mobile gets the server's message and keeps the add-beneficiary button hidden.
        activity.findViewById(R.id.btn_search).performClick();
        await(() -> snackbarText(activity) != null);
        assertEquals("Remitter not found", snackbarText(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_addBeneficiary).getVisibility());

        type(activity, R.id.edt_RemitterMobile, "9000000001");
        activity.findViewById(R.id.btn_search).performClick();
        // A known mobile stores the remitter in AppController, shows the name and lists one
        // beneficiary, and adding a beneficiary then becomes possible.
        await(() -> AppController.remitterBean != null);
        assertEquals("R1001", AppController.remitterBean.getId());
        assertEquals("9000000001", AppController.remitterBean.getMobile());
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.txt_remitterName)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_beneficiary)).getAdapter().getCount());
        activity.findViewById(R.id.btn_addBeneficiary).performClick();
        assertOpened(activity, AddBeneficiaryActivity.class, 0);
    }

    @Test
    public void addBeneficiaryOffersUpBanksChecksFieldsRegistersAndVerifies() {
        // Builds the remitter the add screen reads from AppController, with only Id and Mobile
        // set.
        AppController.remitterBean = new Gson().fromJson("{\"Id\":\"R1001\",\"Mobile\":\"9000000001\"}",
                GetRemitterDetailsResponseBean.DataBean.class);
        AddBeneficiaryActivity activity = Robolectric.buildActivity(AddBeneficiaryActivity.class).setup().get();
        Spinner banks = activity.findViewById(R.id.sp_bank);
        // The bank list arrives by reply, so the wait ends once the spinner has an adapter.
        await(() -> banks.getAdapter() != null);
        // There are 4 entries, with the Select Bank placeholder at 0 and banks from position 1 on;
        // positions 2 and 3 are checked by name.
        assertEquals(4, banks.getAdapter().getCount());
        assertEquals("Select Bank", ((GetDownBankDetailsResponseBean.DataBean) banks.getAdapter().getItem(0)).getBank_name());
        assertEquals("HDFC Bank", ((GetDownBankDetailsResponseBean.DataBean) banks.getAdapter().getItem(2)).getBank_name());
        assertEquals("Axis Bank", ((GetDownBankDetailsResponseBean.DataBean) banks.getAdapter().getItem(3)).getBank_name());

        EditText ifsc = activity.findViewById(R.id.edt_be_ifsc);
        // The selection listener is called directly with a position. A bank fills in its IFSC and
        // locks the field, while the placeholder clears the field and unlocks it.
        banks.getOnItemSelectedListener().onItemSelected(banks, null, 2, 2);
        assertEquals("HDFC0000123", ifsc.getText().toString());
        assertFalse(ifsc.isEnabled());
        banks.getOnItemSelectedListener().onItemSelected(banks, null, 0, 0);
        assertEquals("", ifsc.getText().toString());
        assertTrue(ifsc.isEnabled());
        // The bank is chosen again so that the IFSC is set before submit.
        banks.getOnItemSelectedListener().onItemSelected(banks, null, 2, 2);

        activity.findViewById(R.id.fb_submit).performClick();
        // With the name empty only the name error shows, and the account-number field is not
        // flagged yet.
        assertEquals("Enter Valid Name", ((TextInputLayout) activity.findViewById(R.id.input_firstName)).getError());
        assertFalse(((TextInputLayout) activity.findViewById(R.id.input_Be_AcNumber)).isErrorEnabled());

        type(activity, R.id.edt_be_name, "Meera");
        type(activity, R.id.edt_be_ac_number, "50100200300");
        activity.findViewById(R.id.fb_submit).performClick();
        // A valid form first asks whether to validate the account. Yes sends the check, and the
        // next question carries the holder name the bank returned, which also replaces the typed
        // name.
        await(() -> asked("validate your Account"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        await(() -> asked("Name : MEERA NAIR"));
        assertEquals("MEERA NAIR", ((EditText) activity.findViewById(R.id.edt_be_name)).getText().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenTheIssuedOtpDeletesAndTheListReloads() {
        ActivityController<DMRActivity> dmr = Robolectric.buildActivity(DMRActivity.class).setup();
        DMRActivity activity = dmr.get();
        type(activity, R.id.edt_RemitterMobile, "9000000001");
        activity.findViewById(R.id.btn_search).performClick();
        ListView list = activity.findViewById(R.id.lv_beneficiary);
        await(() -> list.getAdapter() != null);

        // Output is swapped for a buffer while the delete runs, because the issued OTP is read
        // from what gets printed. The finally block puts the console back even if an assertion
        // fails.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            // Tapping row 0 asks about deleting that beneficiary by name. Yes sends the request,
            // and once it is answered the verify screen opens.
            list.performItemClick(null, 0, 0);
            assertTrue(asked("Sunita Devi"));
            answerDialog(DialogInterface.BUTTON_POSITIVE);
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            System.setOut(console);
        }
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeneficiryDeleteVefiryActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("B501", verify.getStringExtra("BeneficiaryId"));
        // Looks for six digits after OTP in the captured text; if none are found, the failure
        // message shows the whole capture.
        Matcher otp = Pattern.compile("OTP (\\d{6})").matcher(sms.toString());
        assertTrue(sms.toString(), otp.find());

        BeneficiryDeleteVefiryActivity screen = Robolectric.buildActivity(BeneficiryDeleteVefiryActivity.class, verify).setup().get();
        TextInputLayout input = screen.findViewById(R.id.input_Password);
        // Three digits trip the field error. Five digits pass the field check but bring a Snackbar
        // instead, once the looper runs.
        type(screen, R.id.edt_Password, "123");
        screen.findViewById(R.id.fb_Password).performClick();
        assertEquals(screen.getString(R.string.enter_6digOtp), input.getError());

        type(screen, R.id.edt_Password, "12345");
        screen.findViewById(R.id.fb_Password).performClick();
        assertFalse(input.isErrorEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter valid 6 ditg. OTP", snackbarText(screen));

        // Picks any six digits other than the issued OTP: 000000, or 111111 when the issued code
        // is itself 000000.
        String wrong = otp.group(1).equals("000000") ? "111111" : "000000";
        type(screen, R.id.edt_Password, wrong);
        screen.findViewById(R.id.fb_Password).performClick();
        // A wrong OTP shows a toast and leaves the screen open, while the issued one closes it.
        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.edt_Password, otp.group(1));
        screen.findViewById(R.id.fb_Password).performClick();
        await(screen::isFinishing);

        // Pausing and resuming the search screen reloads the list, which is now empty because its
        // only beneficiary was deleted.
        dmr.pause().resume();
        await(() -> list.getAdapter().getCount() == 0);
    }
}
