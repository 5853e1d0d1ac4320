package app.account.helpers;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.MarkwonTheme;

/**
 * Supplies six heading scale factors, from 1.32 down to 0.67, and no heading break line.
 */
public final class ScaleConfigurator extends AbstractMarkwonPlugin {
    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
        builder.headingTextSizeMultipliers(new float[]{1.32f, 1.2f, 1.17f, 1.0f, 0.83f, 0.67f});
        builder.headingBreakColor(0);
        builder.headingBreakHeight(0);
    }
}
