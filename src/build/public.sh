#!/bin/sh
# Writes the public.xml that pins every constant of the R classes under $1 to its id,
# with an id item for each R.id name, since aapt checks public ids before layouts declare them.
# Usage: public.sh SOURCE_DIR OUTPUT_FILE
{
    echo '<resources>'
    find "$1" -name R.java -exec awk -F'[ \t=;]+' '
        / class / { type = $6 }
        / int / {
            if (type == "id") print "    <item type=\"id\" name=\"" $6 "\" />"
            print "    <public type=\"" type "\" name=\"" $6 "\" id=\"" $7 "\" />"
        }' {} + | sort -u
    echo '</resources>'
} > "$2"
