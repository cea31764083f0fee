/*
 * Sets the pay password from the Mine tab settings with the SMS code the store recorded. A wrong
 * code is tried first and must leave no password set. After success the form finishes and PayPaths
 * reads back 246810. The app's user info then reports a pay password, and checkSmsCode returns
 * false for the used code.
 */
package com.garlanix.secondcar.dealer.pay;

import android.app.Activity;
import android.widget.EditText;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Mine tab -> 设置 -> 支付密码: the SMS code the stand-in sends sets the pay password; a wrong
 * code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordTest {

    @Test
    public void setPayPasswordWithSmsCode() throws Exception {
        DealerServer server = AppTestSupport.server();
        Account account = PayTestSteps.loginAsDemo(server);
        Activity main = AppTestSupport.openMineTab();
        // title_left on the Mine tab opens settings, and mycenter_pay_password there opens the
        // form.
        AppTestSupport.click(main.findViewById(R.id.title_left));
        Activity settings = AppTestSupport.next(main);
        AppTestSupport.click(settings.findViewById(R.id.mycenter_pay_password));

        Activity set = AppTestSupport.next(settings);
        assertEquals(account.userName, AppTestSupport.textOf(set, R.id.etPhone));
        assertEquals("验证码已发送", PayTestSteps.clickForToast(set.findViewById(R.id.btnVerifyCode)));
        // The code is read from the store for this phone number under the payPassword purpose.
        String code = server.store().lastSmsCode(account.userName, "payPassword");
        // The wrong code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        ((EditText) set.findViewById(R.id.etVerifyCode)).setText(wrong);
        ((EditText) set.findViewById(R.id.etPayPassWord)).setText("246810");
        // Both fields are filled, so the button is enabled and the refusal below does not come
        // from the form holding it off.
        assertTrue(set.findViewById(R.id.btnSetPassword).isEnabled());
        assertEquals("验证码错误或已过期", PayTestSteps.clickForToast(set.findViewById(R.id.btnSetPassword)));
        assertNull(PayPaths.payPassword(account));

        ((EditText) set.findViewById(R.id.etVerifyCode)).setText(code);
        assertEquals("支付密码设置成功", PayTestSteps.clickForToast(set.findViewById(R.id.btnSetPassword)));
        assertTrue(set.isFinishing());
        // Only the second tap with the real code stores 246810; the earlier refused tap must leave
        // payPassword null.
        assertEquals("246810", PayPaths.payPassword(account));
        assertTrue(DealerApp.getUserInfo().isSetPayPassword());
        assertFalse(server.store().checkSmsCode(account.userName, "payPassword", code));
    }
}
