#!/usr/bin/env bash
# Starts the app in its host (Robolectric) as Android would, from the manifest's launcher intent,
# and prints what the main screen shows (StartApp). Native graphics, which draw the PNG, load on
# x86 Linux only; elsewhere the start runs without them.
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.graphics=-Drobolectric.graphicsMode=$mode
