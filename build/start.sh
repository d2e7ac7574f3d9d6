#!/usr/bin/env bash
# Builds the app, starts the stub server and starts the app from its launcher activity under
# Robolectric (stubs/local/stub/AppStart.kt), printing the screen that shows and saving a screenshot.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false 2>&1 | grep -E "^(Activity|Texts|Dialog|Screenshot):|ERROR|Exception" || true
