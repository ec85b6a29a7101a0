/*
 * Turns a shape path formula into a plain path string: it evaluates a semicolon-separated guide
 * list and puts guide results in place of "@n" references. Callers set the geometry with
 * setOffset, setSize and setContext, then call evaluate. evaluate parses the comma-separated
 * parameters into argValues, evaluates each guide in turn into guideValues, and then rewrites the
 * path. resolveToken turns "@n", "#n" and named tokens such as width or emuwidth into numbers, and
 * applyOperator does the arithmetic picked by the guide's function name. Every intermediate value
 * is kept as a whole-number string made by formatNumber.
 */
package com.lanrobex.ooxml;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates a shape formula, replacing the guide references in it with the
 * values computed from the guide list and the parameters.
 */
public final class GuideFormula {

    /**
     * Function names in the order of applyOperator's cases. A name's position is its operator
     * code, so "if" is 6 and "val" is 17, and inserting or reordering names changes which formula
     * each guide runs.
     */
    private static final String[] functionNames = {"sum", "prod", "mid", "abs",
            "min", "max", "if", "mod", "atan2", "sin", "cos", "cosatan2",
            "sinatan2", "sqrt", "sumangle", "ellipse", "tan", "val"};

    /**
     * Raw path, ";"-separated guide list and ","-separated parameter list, read again on every
     * call to evaluate.
     */
    private String formula, guides, params;
    /**
     * guideValues holds the formatted result of guide n at index n; argValues holds parameter n
     * for "#n" tokens.
     */
    private List<String> guideValues;
    private List<Double> argValues;

    private Width widthExtent, heightExtent;
    private String strokeFlag, fillFlag, lineWidthText, xLimo, yLimo;

    /**
     * The pattern "###" prints no fraction digits, so every guide result is rounded to a whole
     * number with the default half-even rounding: 2.5 becomes "2" and 3.5 becomes "4".
     */
    private DecimalFormat numberFormat = new DecimalFormat("###");

    private double xOffset = 0;
    private double yOffset = 0;
    /**
     * The width, height, xcenter and ycenter tokens use this 21600 by 21600 default size until
     * setSize is called.
     */
    private double width = 21600;
    private double height = 21600;

    /**
     * Creates the formula from its path, its guide list and its parameter list.
     */
    public GuideFormula(String formula, String guides, String params) {
        this.formula = formula;
        this.guides = guides;
        this.params = params;
    }

    public final void setOffset(double xOffset, double yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public final void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public final void setContext(Width widthExtent, Width heightExtent, String fillFlag,
                                 String strokeFlag, String lineWidthText, String limo) {
        this.widthExtent = widthExtent;
        this.heightExtent = heightExtent;
        this.fillFlag = fillFlag;
        this.strokeFlag = strokeFlag;
        this.lineWidthText = lineWidthText;
        // The limo text must split into exactly two comma-separated parts, such as "10800,5400";
        // otherwise xLimo and yLimo keep their previous values.
        if (limo != null) {
            String[] limos = limo.split(",");
            if (limos != null && limos.length == 2) {
                this.xLimo = limos[0];
                this.yLimo = limos[1];
            }
        }
    }

    /**
     * evaluate the guides and final formula, it parse the formula and do
     * replacement for referenced guide values.
     *
     * @return evaluated formula
     */
    public final String evaluate(Map<Integer, Double> guideValArr) {
        String form = formula;
        String g = guides;
        String p = params;

        // parse parameters
        String[] arr;
        arr = p.split(",");
        // Empty entries count as 0, and the first entry that is not a number ends parsing, so only
        // the parameters before it can be reached through "#n".
        argValues = new ArrayList<Double>();
        try {
            for (String ar : arr)
                argValues.add(Double.valueOf("".equals(ar) ? 0 : Double.parseDouble(ar)));
        } catch (Exception e) {
        }

        // eval guides
        parseGuides(g);

        StringBuilder ret = new StringBuilder();
        // Each match is a one- or two-letter lowercase command, then an optional '/' or '-', then
        // a run of digits, commas, '@', '/' and '-'. Spaces and any other characters between
        // matches are dropped, so the matches are joined directly.
        Pattern form_pattern = Pattern.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
        Matcher m = form_pattern.matcher(form);
        Pattern pattern_guide = Pattern.compile("@[0-9]+");
        while (m.find()) {
            String s = m.group();
            Matcher m2 = pattern_guide.matcher(s);
            while (m2.find()) {
                String temp = m2.group();
                int index = Integer.parseInt(temp.substring(1));

                // A reference right after the command letter is replaced in place; one after a
                // digit or comma gets a comma in front. Example: with guides "sum width 0 100;prod
                // @0 1 2" and the default size, guide 0 is 21600+0-100=21500 and guide 1 is
                // 21500*1/2=10750, so the path "m@0 l@1" becomes "m21500l10750".
                if (s.charAt(m2.start() - 1) >= 'a'
                        && s.charAt(m2.start() - 1) <= 'z') {
                    s = s.replaceFirst(temp,
                            guideValues.get(index));
                } else if (s.charAt(m2.start() - 1) >= 'A'
                        && s.charAt(m2.start() - 1) <= 'Z') {
                    s = s.replaceFirst(temp,
                            guideValues.get(index));
                } else {
                    s = s.replaceFirst(temp,
                            "," + guideValues.get(index));
                }
            }
            ret.append(s);

        }

        return ret.toString();
    }

    /**
     * format numbers to string
     *
     * @param value number to format
     * @return formated string
     */
    private String formatNumber(double value) {
        return numberFormat.format(value);
    }

    /**
     * parse the guides and store guides in the list.
     */
    private void parseGuides(String gdl) {
        // Guides are evaluated in list order, and each result is added before the next guide is
        // parsed, so "@n" inside a guide can only refer to an earlier guide.
        String[] guideArr = gdl.split(";");
        guideValues = new ArrayList<String>();
        for (String g : guideArr)
            guideValues.add(evaluateGuide(g));
    }

    /**
     * get value of guide gd
     */
    private String evaluateGuide(String gd) {
        // A guide reads "name arg1 arg2 arg3". With fewer than three arguments the missing ones
        // stay "" and count as 0, so "abs -5" gives 5.
        String[] guide = gd.split(" ");
        String s1 = "";
        String s2 = "";
        String s3 = "";
        try {
            s1 = resolveToken(guide[1]);
            s2 = resolveToken(guide[2]);
            s3 = resolveToken(guide[3]);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // An unknown function name yields "", which other guides that reference it read as 0.
        for (int i = 0; i < functionNames.length; i++) {
            if (functionNames[i].equals(guide[0]))
                return formatNumber(applyOperator(i,
                        "".equals(s1) ? 0 : Double.parseDouble(s1),
                        "".equals(s2) ? 0 : Double.parseDouble(s2),
                        "".equals(s3) ? 0 : Double.parseDouble(s3)));
        }
        return "";
    }

    private String resolveToken(String token) {
        if (token.startsWith("@")) {
            int index = Integer.parseInt(token.substring(1));
            return guideValues.get(index);
        } else if (token.startsWith("#")) {
            int index = Integer.parseInt(token.substring(1));
            return formatNumber(argValues.get(index));
        } else if ("width".equals(token))
            return formatNumber(width);
        else if ("height".equals(token))
            return formatNumber(height);
        else if ("xcenter".equals(token))
            return formatNumber(xOffset + width / 2.0);
        else if ("ycenter".equals(token))
            return formatNumber(yOffset + height / 2.0);
        else if ("xlimo".equals(token)) {
            if (xLimo != null) {
                return formatNumber(NumberParser.parseNumber(xLimo));
            }
        } else if ("ylimo".equals(token)) {
            if (yLimo != null) {
                return formatNumber(NumberParser.parseNumber(yLimo));
            }
        } else if ("hasstroke".equals(token)) {
            // Only the first letter of the stroke or fill flag counts: a value starting with "t"
            // or "T" gives "1", and anything else gives "0".
            return strokeFlag.toLowerCase().substring(0, 1).equals("t") ? "1"
                    : "0";
        } else if ("hasfill".equals(token)) {
            return fillFlag.toLowerCase().substring(0, 1).equals("t") ? "1"
                    : "0";
        } else if ("pixellinewidth".equals(token))
            return formatNumber(UnitConverter.convertLength(Width.of(3,
            lineWidthText != null ? lineWidthText.endsWith("pt") ? (long) (Double.parseDouble(lineWidthText
                    .replace("pt", "")) * 127.0 * 100.0)
                    : Long.parseLong(lineWidthText)
                    : 0L)
          ));
        else if ("pixelwidth".equals(token)) {
            // The pixel and emu tokens are produced only when setContext has supplied the matching
            // extent. The emu forms read the extent through convertTo(3), and the forms ending in
            // "2" halve it.
            if (widthExtent != null)
                return formatNumber(UnitConverter.convertLength(widthExtent));
        } else if ("pixelheight".equals(token)) {
            if (heightExtent != null)
                return formatNumber(UnitConverter.convertLength(heightExtent));
        } else if ("emuwidth".equals(token)) {
            if (widthExtent != null)
                return formatNumber(widthExtent.convertTo(3));
        } else if ("emuheight".equals(token)) {
            if (heightExtent != null)
                return formatNumber(heightExtent.convertTo(3));
        } else if ("emuwidth2".equals(token)) {
            if (widthExtent != null)
                return formatNumber(widthExtent.convertTo(3)/2.);
        } else if ("emuheight2".equals(token)) {
            if (heightExtent != null)
                return formatNumber(heightExtent.convertTo(3)/2.);
        }

        return token;

    }

    /**
     * apply formula of operator of specified type at x1,x2,x3
     */
    public static double applyOperator(int operator, double x1, double x2,
                                       double x3) {

        // The operator is an index into functionNames. Examples: sum 10 20 5 gives 25, prod 10 20
        // 5 gives 40, mid 10 20 gives 15, mod 3 4 0 gives 5, and if 1 7 9 gives 7. Any code
        // outside 0 to 17 returns -1.
        switch (operator) {
            case 0:
                return x1 + x2 - x3;
            case 1:
                return x1 * x2 / x3;
            case 2:
                return (x1 + x2) / 2;
            case 3:
                return Math.abs(x1);
            case 4:
                return Math.min(x1, x2);
            case 5:
                return Math.max(x1, x2);
            case 6:
                return x1 > 0 ? x2 : x3;
            case 7:
                return Math.sqrt(x1 * x1 + x2 * x2 + x3 * x3);
            case 8:
                return Math.atan2(x2, x1);
            case 9:
                return x1 * Math.sin(x2);
            case 10:
                return x1 * Math.cos(x2);
            case 11:
                return (x1 * Math.cos(Math.atan2(x3, x2)));
            case 12:
                return (x1 * Math.sin(Math.atan2(x3, x2)));
            case 13:
                return Math.sqrt(x1);
            case 14:
                // angles converted from degrees to radians
                return x2 * 0.017453292519943295 - x3 * 0.017453292519943295 + x1;
            case 15:
                return x3 * Math.sqrt(1 - (x1 / x2 * (x1 / x2)));
            case 16:
                return x1 * Math.tan(x2);
            case 17:
                return x1;
            default:
                return -1;
        }
    }

}
