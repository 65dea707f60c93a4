-- Builds assets databases/Vulcan.db. Saturation temperatures (degF) come from an Antoine fit per
-- refrigerant: log10(psia) = A - B / (degF + C); TEMPV only where dew and bubble points differ.
BEGIN;
CREATE TABLE Refrigerant_List_Table (
    id INTEGER PRIMARY KEY,
    refrigerant_type TEXT NOT NULL,
    c2 TEXT, c3 TEXT, c4 TEXT, c5 TEXT, c6 TEXT,
    sorted_ref_list TEXT NOT NULL UNIQUE,
    isFavorite TEXT NOT NULL DEFAULT '0',
    isSelected TEXT NOT NULL DEFAULT '0'
);
CREATE TABLE DeviceData (
    TYPE TEXT NOT NULL,
    PSIG REAL NOT NULL,
    TEMPL REAL NOT NULL,
    TEMPV REAL,
    PRIMARY KEY (TYPE, PSIG)
) WITHOUT ROWID;

-- Bubble (A, B, C) and dew (AV, BV, CV) coefficients, fitted from -40 degF up to TMAX degF.
CREATE TEMP TABLE Fit (NAME TEXT, A REAL, B REAL, C REAL, AV REAL, BV REAL, CV REAL, TMAX REAL);
INSERT INTO Fit VALUES
    ('R410A', 5.74389, 1756.317, 445.027, NULL, NULL, NULL, 150),
    ('R22', 5.47712, 1664.008, 427.753, NULL, NULL, NULL, 150),
    ('R134A', 5.46900, 1683.661, 406.247, NULL, NULL, NULL, 150),
    ('R407C', 5.54165, 1676.619, 430.244, 5.71824, 1793.037, 427.987, 150),
    ('R1234yf', 5.45790, 1755.102, 429.991, NULL, NULL, NULL, 150),
    ('R11', 5.24047, 1958.634, 406.393, NULL, NULL, NULL, 150),
    ('R12', 5.36507, 1740.828, 436.368, NULL, NULL, NULL, 150),
    ('R13', 5.65829, 1659.036, 486.335, NULL, NULL, NULL, 74),
    ('R23', 5.87374, 1671.869, 472.833, NULL, NULL, NULL, 69),
    ('R113', 5.23458, 2088.960, 395.981, NULL, NULL, NULL, 150),
    ('R114', 5.25275, 1827.026, 408.681, NULL, NULL, NULL, 150),
    ('R123', 5.30788, 1977.340, 395.511, NULL, NULL, NULL, 150),
    ('R124', 5.39622, 1787.316, 412.134, NULL, NULL, NULL, 150),
    ('R125', 5.66736, 1763.489, 446.975, NULL, NULL, NULL, 141);

-- Shipped in this order; the first five are the default favourites, R410A is selected.
INSERT INTO Refrigerant_List_Table (id, refrigerant_type, sorted_ref_list, isFavorite, isSelected)
SELECT rowid, NAME, NAME, CASE WHEN rowid <= 5 THEN '1' ELSE '0' END,
       CASE WHEN NAME = 'R410A' THEN '1' ELSE '0' END
FROM Fit ORDER BY rowid;

-- One row every 0.1 psig (I counts tenths) from the pressure at -40 degF to the pressure at TMAX.
WITH RECURSIVE Steps (NAME, I, LAST) AS (
    SELECT NAME,
           max(-146, 10 * floor(pow(10, coalesce(AV - BV / (CV - 40), A - B / (C - 40))) - 14.696)),
           10 * ceil(pow(10, A - B / (C + TMAX)) - 14.696)
    FROM Fit
    UNION ALL
    SELECT NAME, I + 1, LAST FROM Steps WHERE I < LAST
)
INSERT INTO DeviceData (TYPE, PSIG, TEMPL, TEMPV)
SELECT Steps.NAME, I / 10.0,
       round(B / (A - log10(I / 10.0 + 14.696)) - C, 1),
       round(BV / (AV - log10(I / 10.0 + 14.696)) - CV, 1)
FROM Steps JOIN Fit ON Fit.NAME = Steps.NAME;
COMMIT;
