/*
 * Stand-in for Vitamio's LibsChecker (Vitamio is not served): the stand-in player needs no
 * native libraries of its own, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
