#!/usr/bin/env bash
# Start command: the backend replacement and the app under Robolectric (StartApp), to the first screen.
# Native graphics (for the screenshot) load on x86_64 only.
set -euo pipefail
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dgraphics.mode=$mode -DtrimStackTrace=false
