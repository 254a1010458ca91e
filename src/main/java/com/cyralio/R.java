package com.cyralio;

public final class R {
}
