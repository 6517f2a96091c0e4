// Stand-in for the host IDE platform: a directory as a program element.
package com.intellij.psi

interface PsiDirectory : PsiFileSystemItem
