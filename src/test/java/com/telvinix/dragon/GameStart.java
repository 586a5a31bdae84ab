package com.telvinix.dragon;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import m_seven.JNIProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start: runs the program under Robolectric as Android would, does the engine's part (its
 * login call) and prints what the screen then shows. Run by name: mvn -B -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.startLocal();
		TestSupport.startGame();
		JNIProxy.login();
		TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().isShowing());
		Dialog dialog = TestSupport.dialog();
		System.out.println("stand-in SDK server and passport at " + server.base());
		System.out.println("screen: " + dialog.getClass().getSimpleName());
		print(dialog.getWindow().getDecorView());
		server.stop();
	}

	private static void print(View v) {
		if (v instanceof TextView && v.isShown()) {
			TextView t = (TextView) v;
			System.out.println("  " + t.getClass().getSimpleName() + " \"" + t.getText() + "\""
					+ (t.getHint() != null ? " hint \"" + t.getHint() + "\"" : ""));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
