-- Tournament result database read and written by Turnierdatenbank (Turnier importieren, direct
-- export), Lineup, EBLExport and TurnierGrunddaten (MySQL/MariaDB). The same tables serve the
-- databases trophy, turnierdb and tournament named in their JDBC URLs.
-- Column order matters: the program inserts several tables without column names.

CREATE TABLE IF NOT EXISTS Clubs (
  ID INT PRIMARY KEY,
  Name VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS nationen (
  `Index` INT PRIMARY KEY,
  image VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS Turniere (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  Club INT,
  Name VARCHAR(100),
  Datum DATE,
  Tage INT,
  Art CHAR(1),
  Kategorie INT,
  Klassen INT,
  Flag INT,
  User VARCHAR(40)
);

CREATE TABLE IF NOT EXISTS Klassen (
  ID INT AUTO_INCREMENT PRIMARY KEY,
  TurnierID INT,
  Klassennummer INT,
  Bezeichnung VARCHAR(100),
  Durchgaenge INT,
  Art CHAR(1),
  Scoreart INT,
  CPFaktor INT,
  Tische INT,
  Top INT,
  Program VARCHAR(40),
  Scorezeit DATETIME,
  Gescort INT,
  Geprueft INT,
  Flag INT
);

CREATE TABLE IF NOT EXISTS Durchgang (
  KlassenID INT,
  Durchgang INT,
  Firstboard INT,
  Anzahlboardsgesamt INT,
  Anzahlboards INT,
  Top INT,
  Flag INT
);

CREATE TABLE IF NOT EXISTS Spieler (
  KlassenID INT,
  StartNr INT,
  TName VARCHAR(100),
  Name1 VARCHAR(60), DBV1 VARCHAR(20),
  Name2 VARCHAR(60), DBV2 VARCHAR(20),
  Name3 VARCHAR(60), DBV3 VARCHAR(20),
  Name4 VARCHAR(60), DBV4 VARCHAR(20),
  Name5 VARCHAR(60), DBV5 VARCHAR(20),
  Name6 VARCHAR(60), DBV6 VARCHAR(20),
  Name7 VARCHAR(60), DBV7 VARCHAR(20),
  Name8 VARCHAR(60), DBV8 VARCHAR(20),
  CP VARCHAR(20),
  Flag VARCHAR(20),
  Land INT
);

CREATE TABLE IF NOT EXISTS Teams (
  KlassenID INT,
  StartNr INT,
  TName VARCHAR(100),
  Land INT,
  Pass VARCHAR(40),
  NPC VARCHAR(60),
  EBL1 VARCHAR(20),
  Coach VARCHAR(60),
  EBL2 VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS Ergebnisse (
  KlassenID INT,
  StartNr INT,
  Spieler VARCHAR(20),
  Rang VARCHAR(20),
  Gruppe INT,
  GegnGruppe INT,
  Bezeichnung VARCHAR(60),
  Punkte VARCHAR(20),
  Prozent VARCHAR(20),
  IMPAway VARCHAR(20),
  Kennung VARCHAR(10),
  Auf VARCHAR(20),
  Ab VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS Boards (
  KlassenID INT,
  Durchgang INT,
  BoardID INT,
  Boardnr INT,
  Gefahr INT,
  Teiler INT,
  PaarnrN INT,
  PaarnrO INT,
  PaarnrS INT,
  PaarnrW INT,
  Kontrakt VARCHAR(20),
  Ausspiel VARCHAR(20),
  Score INT,
  Gruppe INT,
  PunkteNS VARCHAR(20),
  PunkteOW VARCHAR(20),
  Scoreart INT,
  Verfahren VARCHAR(20),
  Zeit VARCHAR(30),
  Splitscore VARCHAR(60),
  Gewscore VARCHAR(200),
  VerfIMP VARCHAR(20),
  IMPs VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS Verteilungen (
  KlassenID INT,
  Durchgang INT,
  BoardID INT,
  Boardnr INT,
  Gefahr INT,
  Teiler INT,
  Nord VARCHAR(40),
  Ost VARCHAR(40),
  Sued VARCHAR(40),
  West VARCHAR(40),
  Par VARCHAR(200),
  DD VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS Kaempfe (
  KlassenID INT,
  Durchgang INT,
  Home INT,
  Gast INT,
  SPHome VARCHAR(20),
  SPGast VARCHAR(20),
  IMPsHome VARCHAR(20),
  IMPsGast VARCHAR(20),
  Boards INT,
  Segmente INT,
  KampfNr INT,
  Flag INT
);

CREATE TABLE IF NOT EXISTS Segmente (
  KlassenID INT,
  Durchgang INT,
  KampfNr INT,
  SegmentNr INT,
  IMPsHome VARCHAR(20),
  IMPsGast VARCHAR(20),
  SpielerHomeNS VARCHAR(10),
  PaarNrHomeNS INT,
  SpielerHomeOW VARCHAR(10),
  PaarNrHomeOW INT,
  SpielerGastNS VARCHAR(10),
  PaarNrGastNS INT,
  SpielerGastOW VARCHAR(10),
  PaarNrGastOW INT,
  ButlerHomeNS VARCHAR(20),
  ButlerHomeOW VARCHAR(20),
  ButlerGastNS VARCHAR(20),
  ButlerGastOW VARCHAR(20),
  Board1 INT,
  AnzBoards INT
);

CREATE TABLE IF NOT EXISTS Reizung (
  KlassenID INT,
  Durchgang INT,
  Board INT,
  Paar INT,
  Anzahl INT,
  Text VARCHAR(400),
  Text2 VARCHAR(100),
  Text3 VARCHAR(100),
  Text4 VARCHAR(100),
  Text5 VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS Abspiel (
  KlassenID INT,
  Durchgang INT,
  Board INT,
  Paar INT,
  Anzahl INT,
  Text VARCHAR(400),
  Text2 VARCHAR(100),
  Text3 VARCHAR(100),
  Text4 VARCHAR(100),
  Text5 VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS Bulletin (
  TurnierID INT,
  `Index` INT,
  Flag INT,
  Name1 VARCHAR(200),
  Name2 VARCHAR(200),
  Name3 VARCHAR(200),
  Link VARCHAR(200),
  Anzeige INT,
  Aktiv INT
);
