/*
 * Carries one height that selectPreviewSize collects for each exact width match.
 */
package com.garrador.b;

public  final class PreviewSize {
	int         height;   // 预览图片的高
}
