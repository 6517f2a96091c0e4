/*
 * Compares two highlighter sequences by walking them together in start-offset order and collects
 * the entries that differ. It also drains an iterator into a list and stores attribute keys on a
 * RangeHighlighter.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData
import java.util.Arrays

/**
 * Both iterators must be sorted by start. The first list takes unmatched or changed old entries,
 * and the second takes those from iterator. For example, with old starts 0,5 and iterator start 5,
 * entry 0 goes to the first list, then the two 5s are compared.
 */
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
    val added = mutableListOf<TOld>()
    val removed = mutableListOf<TNew>()

    while (!old.atEnd() || !iterator.atEnd()) {
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            added.add(old.current)
            old.advance()
        }

        while (!iterator.atEnd() && (old.atEnd() || old.start > iterator.start)) {
            removed.add(iterator.current)
            iterator.advance()
        }

        // Once one side is exhausted, loop again so the catch-up loops drain the other.
        if (old.atEnd() || iterator.atEnd()) {
            continue
        }

        // same range and attributes on both sides means nothing changed here
        if (old.start != iterator.start || old.end != iterator.end || !Arrays.equals(old.textAttributesKeys, iterator.textAttributesKeys)) {
            added.add(old.current)
            removed.add(iterator.current)
        }

        // With equal starts, each entry pairs with exactly one entry on the other side.
        iterator.advance()
        old.advance()
    }

    assert(old.atEnd() && iterator.atEnd())

    return Pair(added, removed)
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val result = mutableListOf<T>()

    try {
        while (!atEnd()) {
            result.add(current)
            advance()
        }
    } finally {
        // The iterator is disposed even if advance or current throws.
        dispose()
    }

    return result
}

/**
 * The keys live in the highlighter's user data and stay null until set.
 */
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()
