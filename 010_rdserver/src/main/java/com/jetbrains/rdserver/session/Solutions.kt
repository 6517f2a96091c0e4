package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap

/** The solutions (per-project client models) that are open. */
val openSolutions: MutableSet<Solution> = ConcurrentHashMap.newKeySet()

fun openSolution(solution: Solution) { openSolutions += solution }
