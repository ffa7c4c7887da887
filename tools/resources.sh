#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AndroidX AARs that Maven copied to target/aars and
# target/test-aars, puts their classes on the class paths (target/classes, target/test-classes),
# and has aapt write every R.java and the resources package target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_dirs=()
packages=()
unpack() { # aar dir, class output dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x="$T/unpacked/$(basename "$aar" .aar)"
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ "$2" = "$T/classes" ] && [ -d "$x/res" ]; then
      # aapt v1 cannot read <id name="x"/> (lifecycle-runtime's values).
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res_dirs+=(-S "$x/res")
      if [ -s "$x/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
