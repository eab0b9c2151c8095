package com.lorradex.render;

/**
 * What the ad renderer passes to a TemplateProvider along with the style and index.
 */
public class RenderContext {
}
