#!/bin/sh
# The start command: builds when needed, then runs the backend replacement and the app under
# Robolectric (se.q8.mobileapp.LaunchApp): prints the texts on screen and saves
# target/screenshots/start.png.
set -e
cd "$(dirname "$0")"
if [ ! -f target/android/test-java.args ] || [ ! -f target/test-classes/se/q8/mobileapp/LaunchApp.class ]; then
  mvn -q -B test-compile
fi
exec java @target/android/test-java.args se.q8.mobileapp.LaunchAppKt "$@"
