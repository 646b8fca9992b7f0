/*
 * Static one-call wrappers that forward to View, TextInputLayout and java.nio.file methods and
 * constructors, so each of these platform APIs is reached through one small method. Overloads of m
 * differ only in their parameters, and m_2 and m_3 carry the signatures that would clash with an m
 * of the same parameters. m(), m$1() and m$2() take nothing and do nothing.
 */
package ir.tapsell.sdk;

import android.view.View;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.NoSuchFileException;

// Thin wrappers around API-level-specific platform calls
public final class q$$ExternalSyntheticApiModelOutline0 {
    /**
     * Returns the insets of the window the view is attached to; the platform gives null while the
     * view is detached.
     */
    public static WindowInsets m(View layout) {
        return layout.getRootWindowInsets();
    }

    public static AutofillId m(TextInputLayout layout) {
        return layout.getAutofillId();
    }

    public static FileSystemException m(String file) {
        return new FileSystemException(file);
    }

    public static FileSystemException m(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    public static FileSystemLoopException m_2(String file) {
        return new FileSystemLoopException(file);
    }

    public static NoSuchFileException m_3(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    public static void m() {}

    public static void m(TextInputLayout layout, int mode) {
        layout.setImportantForAutofill(mode);
    }

    public static void m(TextInputLayout layout, ViewStructure structure, int flags) {
        layout.onProvideAutofillStructure(structure, flags);
    }

    public static void m$1() {}

    public static void m$1(TextInputLayout layout, ViewStructure structure, int flags) {
        layout.onProvideAutofillVirtualStructure(structure, flags);
    }

    public static void m$2() {}
}
