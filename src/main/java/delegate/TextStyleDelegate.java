package delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Paints the text highlight: a rounded rectangle of highlightColor with corner radius
 * highlightRadius (px) as the view's background.
 */
public final class TextStyleDelegate {

    public final View view;
    public final Context context;
    public int highlightColor = Color.TRANSPARENT;
    public int highlightRadius;

    public TextStyleDelegate(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Changes to the fields show only after this; each call replaces the view's background with a
     * new drawable.
     */
    public void update() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(highlightColor);
        // Pixels, with no density scaling.
        background.setCornerRadius(highlightRadius);
        view.setBackground(background);
    }
}
