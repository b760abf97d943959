/*
 * STAND-IN for the PDF library com.etymon.pj, which no registry here serves: only the members
 * the program calls, written from its callers, doing the work on Apache PDFBox.
 *
 * Script: one statement a line. "$name value" sets a variable (value optionally in double
 * quotes); the variables are $file $page $font $fontsize $x $y $text. Commands:
 *   readpdf     the document becomes the pages of $file
 *   appendpdf   the pages of $file are added at the end
 *   newpdf      an empty document
 *   appendpage  a blank A4 page is added at the end
 *   initxy      coordinates back to 0,0
 *   drawtext    $text drawn on page $page at $x,$y (points from the bottom left) in $font $fontsize
 *   writepdf    the document written to $file, or to the given stream
 */
package com.etymon.pj.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import com.etymon.pj.exception.PjScriptException;

public class PjScript {
	private static final Map<Standard14Fonts.FontName, PDType1Font> FONTS = new HashMap<Standard14Fonts.FontName, PDType1Font>();

	public static void script(String name, BufferedReader script, String[] args) throws PjScriptException {
		run(null, script);
	}

	public static void script(OutputStream out, String name, BufferedReader script, String[] args) throws PjScriptException {
		run(out, script);
	}

	private static void run(OutputStream out, BufferedReader script) throws PjScriptException {
		Map<String, String> var = new HashMap<String, String>();
		var.put("font", "Courier");
		var.put("fontsize", "10");
		PDDocument doc = null;
		int riga = 0;
		try {
			String line;
			while ((line = script.readLine()) != null) {
				riga++;
				line = line.trim();
				if (line.length() == 0)
					continue;
				if (line.startsWith("$")) {
					int sp = line.indexOf(' ');
					String value = sp < 0 ? "" : line.substring(sp + 1).trim();
					if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
						value = value.substring(1, value.length() - 1);
					var.put(sp < 0 ? line.substring(1) : line.substring(1, sp), value);
				} else if (line.equals("readpdf")) {
					if (doc != null)
						doc.close();
					doc = load(var.get("file"), riga);
				} else if (line.equals("appendpdf")) {
					if (doc == null)
						doc = new PDDocument();
					PDDocument other = load(var.get("file"), riga);
					new PDFMergerUtility().appendDocument(doc, other);
					other.close();
				} else if (line.equals("newpdf")) {
					if (doc != null)
						doc.close();
					doc = new PDDocument();
				} else if (line.equals("appendpage")) {
					need(doc, riga).addPage(new PDPage(PDRectangle.A4));
				} else if (line.equals("initxy")) {
					var.put("x", "0");
					var.put("y", "0");
				} else if (line.equals("drawtext")) {
					drawText(need(doc, riga), var, riga);
				} else if (line.equals("writepdf")) {
					if (out != null)
						need(doc, riga).save(out);
					else
						need(doc, riga).save(new File(var.get("file")));
				} else {
					throw new PjScriptException("Comando sconosciuto: " + line, riga);
				}
			}
		} catch (IOException e) {
			throw new PjScriptException(e.getMessage(), riga);
		} finally {
			try {
				if (doc != null)
					doc.close();
			} catch (IOException e) {
			}
		}
	}

	private static PDDocument load(String file, int riga) throws PjScriptException {
		try {
			return Loader.loadPDF(new File(file));
		} catch (IOException e) {
			throw new PjScriptException("Unable to read PDF file.", riga);
		}
	}

	private static PDDocument need(PDDocument doc, int riga) throws PjScriptException {
		if (doc == null)
			throw new PjScriptException("Nessun documento PDF aperto.", riga);
		return doc;
	}

	private static void drawText(PDDocument doc, Map<String, String> var, int riga) throws PjScriptException, IOException {
		int page;
		float x, y, size;
		try {
			page = Integer.parseInt(var.getOrDefault("page", "1"));
			x = Float.parseFloat(var.getOrDefault("x", "0"));
			y = Float.parseFloat(var.getOrDefault("y", "0"));
			size = Float.parseFloat(var.get("fontsize"));
		} catch (NumberFormatException e) {
			throw new PjScriptException("Valore numerico non valido.", riga);
		}
		if (page < 1 || page > doc.getNumberOfPages())
			throw new PjScriptException("Page number out of range.", riga);
		Standard14Fonts.FontName fontName = Standard14Fonts.FontName.COURIER;
		for (Standard14Fonts.FontName f : Standard14Fonts.FontName.values())
			if (f.getName().equals(var.get("font")))
				fontName = f;
		PDType1Font font = FONTS.computeIfAbsent(fontName, PDType1Font::new);
		StringBuilder text = new StringBuilder();
		for (char c : var.getOrDefault("text", "").toCharArray())
			text.append(hasGlyph(font, c) ? c : '?');
		try (PDPageContentStream cs = new PDPageContentStream(doc, doc.getPage(page - 1), PDPageContentStream.AppendMode.APPEND, true, true)) {
			cs.beginText();
			cs.setFont(font, size);
			cs.newLineAtOffset(x, y);
			cs.showText(text.toString());
			cs.endText();
		}
	}

	private static boolean hasGlyph(PDType1Font font, char c) {
		try {
			font.encode(String.valueOf(c));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
