package com.ixneren.genius.shh.main;

import android.app.Activity;

import com.ixneren.genius.shh.main.shelf.v.ShhShelfActivity;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignInTest extends ProgramTestBase {
    @Test
    public void signInOpensTheShelf() throws Exception {
        Activity shelf = signIn("student");
        assertEquals(ShhShelfActivity.class, shelf.getClass());
        System.out.println(ScreenReader.visibleTexts(shelf));
    }
}
