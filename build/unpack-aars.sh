#!/usr/bin/env bash
# Unzips each AAR into its own folder and its classes into target/classes (build step, see BUILD.md).
set -e
aars=$1; target=$2
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ "$(basename "$dir")" = monitor ] && continue
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
done
