package com.valnovia.trivia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.CheckBox;
import unnamed.EventQueue;
import unnamed.TextField;

@RunWith(Phone.class)
public class StartTest {

    @Test
    public void freshStoreEndsOnTheRegistrationForm() {
        assertTrue(Phone.screen() instanceof SplashScreen);
        CheckBox updates = (CheckBox) Phone.await("Yes! Email me updates & special offers");
        assertTrue(updates.isAutoLogin());
        assertTrue(updates.getPage().getNode(2) instanceof TextField);

        // a refusal goes back, but no screen before the form is returned to
        EventQueue form = Phone.screen();
        Phone.submit("@example.org");
        assertSame(form, Phone.screen());
    }
}
