/*
 * Collects static helpers: appending an identity label, OpenGL ES 2.0 error checking and shader
 * compilation, wheel renderer selection, secure random positive ints, and XmlPullParser attribute
 * and tag lookups. Instances also act as a flag supplier returning a long flag, a success listener
 * that cleans up its result, and a failure listener that logs asset-pack sync errors. None of the
 * helpers share state with each other.
 */
package app.consent;

import android.opengl.GLES20;

import java.security.SecureRandom;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.component.CleanupTarget;
import app.component.CompleteListener;
import app.component.MainThreadHandler;
import app.component.TaskExecutor;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.colorwheel.ColorRenderer;
import app.colorwheel.LinearWheel;
import app.colorwheel.RadialWheel;

import app.assetpacks.PackLog;

import app.measurement.FlagProvider;

public final class Flags implements FlagSupplier, OnFailureListener, OnSuccessListener, CompleteListener {
    public static final Flags INSTANCE = new Flags();
    public static final Flags INSTANCE_2 = new Flags();
    public static final Flags INSTANCE_3 = new Flags();
    
    public static final MainThreadHandler MAIN_THREAD_HANDLER = new MainThreadHandler(1);
    public static final TaskExecutor EXECUTOR = new TaskExecutor(2);
    
    public Flags() {

    }

    public Flags(int variant) {

    }

    /**
     * Writes "null" for null, otherwise the class's simple name, an opening brace and the identity
     * hash in hex, e.g. "Foo{1b6d3586", leaving the brace open.
     */
    public static void appendIdentity(Object object, StringBuilder stringBuilder) {

        String name;
        if (object == null) {
            name = "null";
        } else {

            String simpleName = object.getClass().getSimpleName();

            // Anonymous classes have an empty simple name, so the fully qualified name is cut
            // after its last dot, e.g. "app.X$1" becomes "X$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }

            stringBuilder.append(simpleName);
            stringBuilder.append('{');
            name = Integer.toHexString(System.identityHashCode(object));
        }

        stringBuilder.append(name);
    }

    /**
     * Reads one pending GL error and throws with the operation label and numeric code; it must run
     * on the thread that owns the GL context.
     */
    public static void checkGlError(String op) {
        int error
                = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            throw new RuntimeException(op + ": glError " + error);
    }

    /**
     * Type 1 builds a LinearWheel and type 2 a RadialWheel; values outside 0 to 2 are rejected
     * with IllegalArgumentException.
     */
    public static ColorRenderer createWheel(int wheelType) {

        switch (wheelType) {
            case 0:
                throw null;
            case 1:
                return new LinearWheel();
            case 2:
                return new RadialWheel();
            default:
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }

    /**
     * Compiles the provided shader source.
     *
     * @return A shader handle.
     */
    public static int compileShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        // When glCreateShader fails it returns 0, and that 0 is passed back to the caller without
        // an exception.
        if (shader != 0) {

            GLES20.glShaderSource(shader, source);

            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];

            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // On a failed compile the shader is deleted before throwing, so no handle is left
            // behind, and the info log goes into the message.
            if (compiled[0] == GLES20.GL_FALSE) {
                String detail = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new RuntimeException("Could not compile shader " + type + ":" + detail);
            }
        }

        return shader;
    }

    /**
     * Returns a uniformly random int from 1 to Integer.MAX_VALUE.
     */
    public static int nonZeroRandomInt() {
        SecureRandom secureRandom = new SecureRandom();

        int result;
        byte[] data = new byte[4];

        do {

            secureRandom.nextBytes(data);

            // Masking the first byte with 0x7F clears the sign bit so the result is never
            // negative, e.g. bytes 0x80 00 00 01 give 1; the loop redraws only on 0.
            result = ((data[0] & 0x7F) << 24) |
                    ((data[1] & 0xFF) << 16) |
                    ((data[2] & 0xFF) << 8) |
                    (data[3] & 0xFF);
        } while (result == 0);

        return result;
    }

    /**
     * Scans attributes in order with a case-sensitive name match and returns the first hit, or
     * null when none match.
     */
    public static String getAttributeValue(XmlPullParser parser, String identifier) {

        for (int attrIndex = 0; attrIndex < parser.getAttributeCount(); ++attrIndex) {
            if (parser.getAttributeName(attrIndex).equals(identifier))
                return parser.getAttributeValue(attrIndex);
        }

        return null;
    }

    /**
     * True only when the parser sits on a start tag whose name equals the identifier exactly.
     */
    public static boolean isStartTag(XmlPullParser parser, String identifier) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(identifier);
    }

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        // Reads the long flag from the provider that FlagProvider.INSTANCE.get() returns.
        return FlagProvider.INSTANCE.get()
                .getLongFlag();
    }

    @Override
    public void onSuccess(Object object) {
        ((CleanupTarget) object).cleanup();
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception's toString is placed into the message through %s.
        PackLog.ERROR.error(String.format("Could not sync active asset packs. %s", exception));
    }
}
