#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven
# resolved (their classes into target/classes or target/test-classes), then compiles
# src/main/res with Debian's aapt into target/resources.ap_ and writes R.java for the app,
# the code's other R packages and each AAR that has resources.
# Arguments: target dir, framework-res.apk, ':'-separated extra R packages.
set -euo pipefail
target=$1 framework=$2 packages=$3
base=$(dirname "$target")
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes"
res_args=()

unpack() { # aar file, classes dir
  local aar=$1 classes=$2 dir
  dir=$work/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  fi
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt" | sed '/^$/d')
for aar in $main_aars; do unpack "$aar" "$target/classes"; done
for aar in $(tr ':' '\n' < "$target/aars-test.txt" | sed '/^$/d'); do
  grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# aapt writes javadoc into every R.java: dropping it halves javac's time
find "$target/generated-sources/r" -name R.java -exec perl -0pi -e 's!/\*.*?\*/!!gs' {} +
