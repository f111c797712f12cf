/*
 * A recursive-descent parser that computes a float as it reads. evaluate creates one evaluator per
 * call, and parseSum, parseProduct and parseFactor share its position cursor as they consume the
 * formula left to right. Sums call products and products call factors, which gives * and / higher
 * precedence than + and -, and each level folds left to right. Parentheses recurse back into
 * parseSum.
 */
package com.raltalor.purple.storytellingengine.android.util;

import java.util.Map;

/**
 * Evaluates the arithmetic formulas of signal inputs: numbers, variables, + - * /, unary minus
 * and parentheses, e.g. "progress * 100 - 20".
 */
public final class FormulaEvaluator {

    private final String formula;

    private final Map<String, Float> variables;

    /**
     * Index of the next unread character; it only moves forward, so each character is consumed
     * once.
     */
    private int position;

    private FormulaEvaluator(String formula, Map<String, Float> variables) {
        this.formula = formula;
        this.variables = variables;
    }

    /**
     * Returns the value of the formula; unknown variables count as 0.
     *
     * @throws IllegalArgumentException if the formula cannot be parsed
     */
    public static float evaluate(String formula, Map<String, Float> variables) {
        FormulaEvaluator evaluator = new FormulaEvaluator(formula, variables);
        float result = evaluator.parseSum();
        evaluator.skipBlanks();
        // Anything left after the top-level sum is an error, e.g. "2 3" parses 2, then stops at
        // '3' and throws.
        if (evaluator.position < formula.length()) {
            throw new IllegalArgumentException("Unexpected '" + formula.charAt(evaluator.position) + "' in formula " + formula);
        }
        return result;
    }

    private float parseSum() {
        float value = parseProduct();
        while (true) {
            skipBlanks();
            if (accept('+')) {
                value += parseProduct();
            } else if (accept('-')) {
                value -= parseProduct();
            } else {
                return value;
            }
        }
    }

    private float parseProduct() {
        float value = parseFactor();
        while (true) {
            skipBlanks();
            if (accept('*')) {
                value *= parseFactor();
            } else if (accept('/')) {
                // This is float division, so dividing by zero gives infinity or NaN rather than an
                // exception.
                value /= parseFactor();
            } else {
                return value;
            }
        }
    }

    private float parseFactor() {
        skipBlanks();
        if (accept('-')) {
            // Unary minus recurses, so "--2" is 2 and "-2*3" is (-2)*3 = -6.
            return -parseFactor();
        }
        if (accept('+')) {
            return parseFactor();
        }
        if (accept('(')) {
            float value = parseSum();
            skipBlanks();
            if (!accept(')')) {
                throw new IllegalArgumentException("Missing ')' in formula " + formula);
            }
            return value;
        }
        int start = position;
        // A digit or a dot starts a number literal. The whole run of digits and dots goes to
        // Float.parseFloat, which throws NumberFormatException, an IllegalArgumentException, for
        // input such as "1.2.3".
        if (position < formula.length() && (Character.isDigit(formula.charAt(position)) || formula.charAt(position) == '.')) {
            while (position < formula.length() && (Character.isDigit(formula.charAt(position)) || formula.charAt(position) == '.')) {
                position++;
            }
            return Float.parseFloat(formula.substring(start, position));
        }
        // Otherwise a variable name is read from letters, digits, underscores and dots, so "a.b"
        // is one name.
        while (position < formula.length() && (Character.isLetterOrDigit(formula.charAt(position))
                || formula.charAt(position) == '_' || formula.charAt(position) == '.')) {
            position++;
        }
        // Reached on empty input or a stray operator, e.g. "" or "2*)".
        if (start == position) {
            throw new IllegalArgumentException("Unexpected end of formula " + formula);
        }
        Float value = variables.get(formula.substring(start, position));
        return value != null ? value : 0f;
    }

    private boolean accept(char c) {
        if (position < formula.length() && formula.charAt(position) == c) {
            position++;
            return true;
        }
        return false;
    }

    private void skipBlanks() {
        while (position < formula.length() && Character.isWhitespace(formula.charAt(position))) {
            position++;
        }
    }
}
