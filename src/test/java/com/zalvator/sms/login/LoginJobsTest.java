package com.zalvator.sms.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;

import org.junit.Test;

public class LoginJobsTest extends AppTestBase {

    @Test
    public void logInWithAccountAndPassword() {
        Intent next = logIn("student01", "abc12345");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = follow(next);
        System.out.println(screen(main));
        for (int tab : new int[]{R.id.ar, R.id.learn, R.id.mine, R.id.home}) {
            ((RadioButton) main.findViewById(R.id.rg).findViewById(tab)).performClick();
            waitUntil("tab", () -> true);
            try { Thread.sleep(1500); } catch (InterruptedException e) { }
            waitUntil("tab", () -> true);
            System.out.println(screen(main));
        }
    }
}
