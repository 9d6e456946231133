#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that the build copied to target/aars, puts
# their classes on the class path, and links src/main/res with the libraries' resources through
# Debian's aapt, which writes R for the app and each library and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
cd "$(dirname "$0")"

unpack() { # unpack <aar folder> <classes folder>
  for aar in "$target/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$2"
    if [ -d "$dir/res" ] && [ "$1" = main ]; then
      # aapt v1 does not know the short form <id name="x"/>.
      find "$dir/res" -path '*values*' -name '*.xml' \
        -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      res+=(-S "$dir/res")
      [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
  done
}

res=() packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack main "$target/classes"
unpack test "$target/test-classes"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
