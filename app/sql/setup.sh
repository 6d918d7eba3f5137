#!/usr/bin/env bash
# Creates the databases and users that the program's JDBC URLs name on a local MariaDB/MySQL
# server (run as root, e.g. by .ci/run) and loads trophy.sql into each database.
set -euo pipefail
sql="$(dirname "$0")/trophy.sql"
for db in trophy turnierdb tournament; do
  mysql -e "CREATE DATABASE IF NOT EXISTS $db CHARACTER SET utf8mb4"
  mysql "$db" < "$sql"
done
for u in "DB_USER:DB_PASSWORD" "USER:PASSWORD"; do
  for h in localhost 127.0.0.1 '%'; do
    mysql -e "CREATE USER IF NOT EXISTS '${u%%:*}'@'$h' IDENTIFIED BY '${u#*:}'"
    for db in trophy turnierdb tournament; do
      mysql -e "GRANT ALL ON $db.* TO '${u%%:*}'@'$h'"
    done
  done
done
