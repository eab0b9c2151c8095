/*
 * Checks which entry of AdTemplateProvider's static template arrays getTemplate returns for an ad
 * type, passed as the third argument with a null context and style 0; assertSame requires the very
 * same String instance, not just equal text.
 */
package com.lorradex.template;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The template an ad renderer gets for each ad type. */
public class AdTemplateProviderTest {
    private final AdTemplateProvider provider = new AdTemplateProvider();

    @Test
    public void listedTypesGetTheirTemplates() {
        assertSame(AdTemplateProvider.feedTemplates[0], provider.getTemplate(null, 0, 16));
        assertSame(AdTemplateProvider.rowTemplates[1], provider.getTemplate(null, 0, 4));
        assertSame(AdTemplateProvider.cardTemplates[0], provider.getTemplate(null, 0, 15));
    }

    @Test
    public void unlistedTypeGetsTheDefaultRow() {
        // Type 7 has no entry of its own, so it gets rowTemplates[2].
        assertSame(AdTemplateProvider.rowTemplates[2], provider.getTemplate(null, 0, 7));
    }
}
