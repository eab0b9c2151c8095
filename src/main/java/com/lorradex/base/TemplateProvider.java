package com.lorradex.base;

import com.lorradex.render.RenderContext;

/**
 * Hands an ad renderer the layout template for an ad.
 */
public abstract class TemplateProvider {
    public abstract String getTemplate(RenderContext context, int style, int index);
}
